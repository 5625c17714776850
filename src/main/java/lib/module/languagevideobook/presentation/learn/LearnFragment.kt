/*
 * Shows the user's saved words under two tabs, to learn and learned, and lets them mark, remove or
 * hear a word, and fills in a translation for each row. onViewCreated reads the source and target
 * languages from the activity-scoped view model and starts observing saved words only when both
 * are non-empty. Each emission replaces words, redraws tabs and list through updateUi, then starts
 * one translation coroutine per word that reports back to the adapter by word text. Text-to-speech
 * is created in onCreate and released in onDestroy, and speakWord plays only after onInit has set
 * ttsReady.
 */
package lib.module.languagevideobook.presentation.learn

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale
import lib.module.languagevideobook.R
import lib.module.languagevideobook.SavedWordAdapter
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentLearnBinding
import unnamed.BaseFragment
import unnamed.BookWord
import unnamed.PaddingUtils
import unnamed.PremiumChecker
import unnamed.SavedWord
import unnamed.VideoBookViewModel
import unnamed.WordRepository

class LearnFragment :
    BaseFragment<VideoBookModuleFragmentLearnBinding>(VideoBookModuleFragmentLearnBinding::inflate),
    TextToSpeech.OnInitListener {

    private var tts: TextToSpeech? = null
    private var ttsReady = false
    /**
     * Holds the message shown when speech is unavailable; onInit swaps in a specific failure
     * message, and the default stays while the engine is still initializing.
     */
    private var toastMessageRes: Int = R.string.video_book_module_tts_not_ready

    private val viewModel: VideoBookViewModel by activityViewModels()
    /**
     * The adapter belongs to the fragment, not the view, so initViews attaches the same instance
     * to every new RecyclerView.
     */
    private val adapter = SavedWordAdapter(
        onSaveClicked = { item -> addWord(item) },
        onSpeakClicked = { item -> speakWord(item) },
        onCancelClicked = { item -> removeWord(item) }
    )
    /**
     * Latest emission from the view model; both tabs and their counts are derived from this one
     * list.
     */
    private var words: List<SavedWord> = emptyList()
    private var sourceLanguage: String? = null
    private var targetLanguage: String? = null
    private var showingLearned = false

    private fun speakWord(item: SavedWord) {
        if (!ttsReady) {
            Toast.makeText(requireContext(), toastMessageRes, Toast.LENGTH_SHORT).show()
            return
        }
        // QUEUE_FLUSH drops anything still playing or queued, so tapping another word interrupts
        // the previous one.
        tts?.speak(item.word, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    private fun removeWord(item: SavedWord) {
        viewModel.removeSavedWord(item)
    }

    private fun addWord(item: SavedWord) {
        viewModel.updateSavedWord(item)
    }

    private fun observeWordList() {
        // Refresh the lists and translate every word on each emission
        viewLifecycleOwner.lifecycleScope.launch {
            // translateWord launches into lifecycleScope rather than this block, so translations
            // from an earlier emission keep running; three words followed by an emission of four
            // leaves seven lookups active.
            viewModel.observeSavedWords().collectLatest { loadedWords ->
                words = loadedWords
                updateUi()
                loadedWords.forEach { translateWord(it) }
            }
        }
    }

    private fun setShowingLearned(showing: Boolean) {
        showingLearned = showing
        binding?.toLearnTab?.isSelected = !showing
        binding?.learnedTab?.isSelected = showing
        updateUi()
    }

    /**
     * binding is null outside the view's lifetime, in which case the whole update does nothing.
     */
    private fun updateUi() = binding?.apply {
        val learnedWords = words.filter { it.learned }
        val toLearnWords = words.filterNot { it.learned }

        toLearnTab.text = getString(R.string.video_book_module_to_learn_count, toLearnWords.size)
        learnedTab.text = getString(R.string.video_book_module_learned_count, learnedWords.size)

        // For learned flags true, false, false the tabs read 2 to learn and 1 learned, and with
        // showingLearned false the two unlearned words are listed.
        val displayWords = if (showingLearned) learnedWords else toLearnWords
        if (displayWords.isEmpty()) {
            emptyTitle.setText(
                if (showingLearned) R.string.video_book_module_empty_done_title else R.string.video_book_module_empty_todo_title
            )
            emptyBody.setText(
                if (showingLearned) R.string.video_book_module_empty_done_body else R.string.video_book_module_empty_todo_body
            )
            PremiumChecker.showChild(flipper, emptyView)
        } else {
            // The flipper's child is the list's container, not the RecyclerView itself, hence its
            // parent is shown.
            PremiumChecker.showChild(flipper, recyclerView.parent as android.view.View)
        }
        // Each SavedWord is copied, so the adapter receives fresh instances rather than the ones
        // held in words.
        adapter.submitList(displayWords.map { it.copy() })
    }

    override fun initViews() = binding?.apply {
        backButton.setOnClickListener { findNavController().navigateUp() }
        recyclerView.adapter = adapter
        toLearnTab.setOnClickListener { setShowingLearned(false) }
        learnedTab.setOnClickListener { setShowingLearned(true) }
        toLearnTab.isSelected = !showingLearned
        learnedTab.isSelected = showingLearned
    }

    private fun translateWord(word: SavedWord) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Words already in the source language need no translation
            if (word.language == sourceLanguage) {
                adapter.setTranslation(word.word, word.translation)
                return@launch
            }
            adapter.setLoading(word.word)
            // The range covers the whole word, so "house" gives Pair(0, 5).
            val item = BookWord(Pair(0, word.word.length), word.word)
            // The non-null assertions rely on observeWordList being called only after
            // onViewCreated has set both languages; target is passed before source.
            WordRepository.observeWord(targetLanguage!!, sourceLanguage!!, viewLifecycleOwner, item)
                .collectLatest { resultState ->
                    when (resultState) {
                        is WordRepository.WordResult.ErrorResult -> {
                            Log.e("LearnFragment", "Translation error for '${word.word}': ${resultState.text}")
                            // On error the stored translation is shown, so the row leaves its
                            // loading state.
                            adapter.setTranslation(word.word, word.translation)
                        }

                        WordRepository.WordResult.Loading -> {
                            Log.d("LearnFragment", "Translation started for '${word.word}'")
                        }

                        is WordRepository.WordResult.SuccessResult -> {
                            // The row is matched by the text in the result, not by word.word.
                            adapter.setTranslation(resultState.wordWithIndice.text, resultState.text)
                        }
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize TTS engine
        tts = TextToSpeech(requireContext(), this)
    }

    override fun onDestroy() {
        // Stop and release resources
        tts?.stop()
        // Stopped first to cut off current speech, then shut down; the instance cannot be reused
        // after this.
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech is always English, whatever the source or target language.
            val result = tts?.setLanguage(Locale.ENGLISH)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                toastMessageRes = R.string.video_book_module_language_not_supported
                Log.e("TTS", "Dil desteklenmiyor")
            } else {
                // Ready to use
                ttsReady = true
            }
        } else {
            toastMessageRes = R.string.video_book_module_tts_init_failed
            Log.e("TTS", "Initialization Failed!")
        }
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.root?.let { PaddingUtils.setInsetPadding(it, true, true) }

        viewLifecycleOwner.lifecycleScope.launch {
            val sl = viewModel.getSourceLanguage()
            val tl = viewModel.getTargetLanguage()
            // A null or empty language in either slot shows a toast and never starts observing, so
            // the list stays empty.
            if (sl.isNullOrEmpty() || tl.isNullOrEmpty()) {
                Log.e("LearnFragment", "Languages not set!")
                Log.e("LearnFragment", "Source: $sl, Target: $tl")
                Toast.makeText(
                    requireContext(),
                    "Language settings are missing. Please restart the app.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                sourceLanguage = sl
                targetLanguage = tl
                observeWordList()
            }
        }
    }
}
