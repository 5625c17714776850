/*
 * A fragment that pages through a category's words one at a time, lets the user mark each as
 * learned or known, reads it aloud with text-to-speech, and shows a five-segment picking bar.
 * Three view-model flows drive it: the word list fills the pager adapter, the progress count
 * redraws the segments, and a completion value of zero opens a dialog whose answer, after an
 * interstitial, leads on to a repeat screen or back to categories. The speech engine is created
 * last in onViewCreated, becomes usable only once onInit has set a voice, and is shut down in
 * onDestroyView.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.words

import android.content.res.ColorStateList
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.databinding.FragmentWordsChooseBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseBindingFragment
import unnamed.CategoryCatalog
import unnamed.ProcessCompleteDialog
import unnamed.Settings2
import unnamed.WordsPagerAdapter
import unnamed.WordsViewModel
import unnamed.navigateWithFactoryWhenResumed

@AndroidEntryPoint(BaseBindingFragment::class)
class WordsChooseFragment : Hilt_WordsChooseFragment<FragmentWordsChooseBinding>(FragmentWordsChooseBinding::inflate),
    TextToSpeech.OnInitListener {

    private val wordsViewModel: WordsViewModel by viewModels()
    private val lessonViewModel: WordsChooseFragmentArgs by navArgs()

    private val adapter: WordsPagerAdapter by lazy { createAdapter() }

    @Inject
    lateinit var languageManager: Settings2

    private var tts: TextToSpeech? = null
    private var ttsReady = false
    /**
     * Yields the engine only after onInit set ttsReady, so speak and onPause do nothing while the
     * engine is still starting or when no voice could be set.
     */
    private val readyTts: TextToSpeech?
        get() = tts.takeIf { ttsReady }

    private fun createAdapter(): WordsPagerAdapter {
        return WordsPagerAdapter { event -> speak(event) }
    }

    private fun speak(event: WordsPagerAdapter.Event) {
        readyTts?.run {
            // The value goes to setSpeechRate, not to pitch: Normal plays at rate 1.0 and Slow at
            // 0.4, and nothing is spoken if the rate call fails.
            val pitch = when (event) {
                is WordsPagerAdapter.Event.Normal -> 1.0f
                is WordsPagerAdapter.Event.Slow -> 0.4f
            }
            if (setSpeechRate(pitch) == TextToSpeech.SUCCESS) {
                // QUEUE_FLUSH cuts off a word still playing, so repeated taps do not pile up, and
                // the word id serves as the utterance id.
                speak(event.item.word, TextToSpeech.QUEUE_FLUSH, null, event.item.wordId.toString())
            }
        }
    }

    private fun onLearnClicked(binding: FragmentWordsChooseBinding) {
        Firebase.analytics.logEvent("word_learn_clicked", null)
        // getOrNull skips marking when the list is empty or the position is past its end. The
        // pager still moves one page on, and because swiping is off, these buttons are how the
        // user advances.
        adapter.items.getOrNull(binding.viewPager.currentItem)?.let { wordsViewModel.markLearned(it) }
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    private fun onKnowClicked(binding: FragmentWordsChooseBinding) {
        Firebase.analytics.logEvent("word_know_clicked", null)
        adapter.items.getOrNull(binding.viewPager.currentItem)?.let { wordsViewModel.markKnown(it) }
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    private fun onStartClicked() {
        navigateWithFactoryWhenResumed(WordsChooseFragmentDirections.Companion) {
            buildSelectedWords(it)
        }
    }

    /**
     * The summary action carries the view model's selected words as an array argument.
     */
    private fun buildSelectedWords(directions: WordsChooseFragmentDirections.Companion) =
        directions.actionToSummary(wordsViewModel.getSelectedWords().toTypedArray())

    private fun updateLessonProgress(selectedCount: Int) {
        // Binding is null once the view is gone, so late progress values are dropped.
        val b = binding ?: return

        // Five or more picks swap the progress group for the complete group. Example: 3 colours
        // segments 0 to 2 as primary and the label shows 3; 7 fills all five and the label shows
        // 5.
        val isComplete = selectedCount > 4
        b.completeGroup.isVisible = isComplete
        b.progressGroup.isVisible = isComplete.not()

        val segments = listOf(b.segment1, b.segment2, b.segment3, b.segment4, b.segment5)
        val filled = selectedCount.coerceAtMost(segments.size)
        segments.forEachIndexed { index, view ->
            val colorRes = if (index < filled) R.color.ds_primary else R.color.welcome_segment_idle
            view.backgroundTintList = ColorStateList.valueOf(b.root.context.getColor(colorRes))
        }

        b.pickedCount.text = getString(R.string.lesson_picked_count, filled)
    }

    override fun onDestroyView() {
        // The lazy adapter lives as long as the fragment while views are rebuilt, so it is
        // detached from the old pager; the engine is shut down and cleared so the next
        // onViewCreated makes a fresh one.
        binding?.viewPager?.adapter = null
        tts?.shutdown()
        tts = null
        super.onDestroyView()
    }

    override fun onInit(status: Int) {
        // Readiness is reset first so a failed or repeated init leaves readyTts null.
        ttsReady = false
        // The field is null if the view was destroyed before this callback arrived.
        val tts = tts ?: return
        if (status != TextToSpeech.SUCCESS) return

        // Prefer a voice for the target language, fall back to English
        val bestVoice = tts.voices?.toList()?.let { voices ->
            voices.firstOrNull { it.locale.language == languageManager.resolveTargetLanguage().language }
                ?: voices.firstOrNull { it.locale.language == "en" }
                ?: return
        } ?: return

        // If no matching voice exists, the returns above leave the engine unready and speech stays
        // off.
        ttsReady = tts.setVoice(bestVoice) == TextToSpeech.SUCCESS
    }

    override fun onPause() {
        // Stops any word being spoken when the screen is paused.
        readyTts?.stop()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.viewPager?.adapter = adapter
        binding?.run {
            // Swiping is disabled so the learn and know buttons decide every page change.
            viewPager.isUserInputEnabled = false
            learnButton.setOnClickListener { onLearnClicked(this) }
            knowButton.setOnClickListener { onKnowClicked(this) }
            backButton.setOnClickListener { findNavController().navigateUp() }
            startButton.setOnClickListener { onStartClicked() }
        }

        val words = wordsViewModel.getWords()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                words.collectLatest {
                    adapter.submitList(it)
                }
            }
        }
        val completion = wordsViewModel.getCompletion()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                completion.collectLatest {
                    // Zero is treated as every word of the topic handled; the category name passed
                    // to the dialog is null when the id is not in the catalog.
                    if (it == 0) {
                        Firebase.analytics.logEvent("word_one_topic_completed", null)
                        val categoryName = CategoryCatalog.Companion.getCategory(lessonViewModel.categoryId)
                            ?.nameRes
                            ?.let(::getString)
                        ProcessCompleteDialog.show(childFragmentManager, categoryName, ::onProcessLeft)
                    }
                }
            }
        }
        val progress = wordsViewModel.getProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progress.collectLatest {
                    updateLessonProgress(it)
                    // A progress value of exactly 5, the point the complete group appears, is
                    // logged as the start of the learning process.
                    if (it == 5) {
                        Firebase.analytics.logEvent("word_learn_process_started", null)
                    }
                }
            }
        }
        // The fragment is its own init listener, and the engine package is requested by name.
        tts = TextToSpeech(view.context, this, "com.google.android.tts")
    }

    private fun onProcessLeft(left: Boolean) {
        Firebase.analytics.logEvent("word_learn_process_left", null)
        AdLifecycleUtils.showInterstitialInFragment(
            this@WordsChooseFragment,
            "app_lovin_interstitial_enable",
            "all_words_learned"
        ) {
            Firebase.analytics.logEvent("word_learn_process_completed", null)
            // True opens the fast repeat screen with the back stack popped to categories, which
            // stays; false just returns to categories.
            if (left) {
                findNavController().navigate(
                    R.id.fastRepeatFragment,
                    null,
                    NavOptions.Builder().setPopUpTo(R.id.categoriesFragment, false).build()
                )
            } else {
                findNavController().popBackStack(R.id.categoriesFragment, false)
            }
        }
    }
}
