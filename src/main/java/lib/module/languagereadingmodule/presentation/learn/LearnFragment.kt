/*
 * Shows the saved words split into a to-learn tab and a learned tab, and reads a word aloud with
 * the platform text-to-speech engine. onViewCreated collects entries from the activity-scoped view
 * model into words and calls updateUi. updateUi recounts both tabs, picks the visible subset,
 * switches the flipper between the list and an empty state, and submits the subset to the adapter.
 * Tab clicks change showLearned and rerun updateUi over the cached words. The speech engine is
 * created in onCreate, marked ready in onInit and shut down in onDestroy, and speak checks
 * readiness before each use.
 */
package lib.module.languagereadingmodule.presentation.learn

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
import lib.module.languagereadingmodule.R
import lib.module.languagereadingmodule.data.local.entity.WordEntity
import lib.module.languagereadingmodule.databinding.LanguageReadingModuleFragmentLearnBinding
import unnamed.BaseFragment
import unnamed.PremiumChecker
import unnamed.ReadingModuleViewModel

class LearnFragment : BaseFragment<LanguageReadingModuleFragmentLearnBinding>(
    LanguageReadingModuleFragmentLearnBinding::inflate
), TextToSpeech.OnInitListener {
    private val viewModel: ReadingModuleViewModel by activityViewModels()
    /**
     * Edits and deletions go straight to the view model, and the list here changes only when
     * observeEntries emits again or a tab is switched.
     */
    private val adapter = WordAdapter(
        onUpdate = { word ->
            viewModel.updateEntry(word)
        },
        onSpeak = { word ->
            speak(word)
        },
        onDelete = { word ->
            viewModel.scheduleDelay(word)
        }
    )
    /**
     * Last snapshot from observeEntries, kept so a tab switch can refilter at once without waiting
     * for a new emission.
     */
    private var words: List<WordEntity> = emptyList()
    private var showLearned = false

    private var tts: TextToSpeech? = null
    private var ttsReady: Boolean = false
    /**
     * Shown when speak runs before the engine is usable. It stays at the not-ready text until
     * onInit reports a failure, which swaps it for the init-failed text.
     */
    private var ttsErrorMessage: Int = R.string.language_reading_module_tts_not_ready

    override fun initViews() = binding?.apply {
        backButton.setOnClickListener { findNavController().navigateUp() }

        wordsList.adapter = adapter

        toLearnTab.setOnClickListener { setShowLearned(false) }
        learnedTab.setOnClickListener { setShowLearned(true) }
        toLearnTab.isSelected = !showLearned
        learnedTab.isSelected = showLearned
    }

    private fun updateUi() = binding?.apply {
        val learnedWords = words.filter { it.isLearned }
        val toLearnWords = words.filter { !it.isLearned }
        toLearnTab.text = getString(
            R.string.language_reading_module_to_learn_count,
            toLearnWords.size
        )
        learnedTab.text = getString(
            R.string.language_reading_module_learned_count,
            learnedWords.size
        )

        // With five words, two of them learned, the tabs read 3 and 2, and selecting the learned
        // tab lists only those two.
        val visibleWords = if (showLearned) learnedWords else toLearnWords
        if (visibleWords.isEmpty()) {
            emptyTitle.setText(
                if (showLearned) {
                    R.string.language_reading_module_empty_done_title
                } else {
                    R.string.language_reading_module_empty_todo_title
                }
            )
            emptyBody.setText(
                if (showLearned) {
                    R.string.language_reading_module_empty_done_body
                } else {
                    R.string.language_reading_module_empty_todo_body
                }
            )
            PremiumChecker.showChild(contentFlipper, emptyState)
        } else {
            // The list sits inside a container; the flipper switches to that container
            PremiumChecker.showChild(contentFlipper, wordsList.parent as View)
        }

        // Each entry is submitted as a shallow copy, so the adapter holds instances separate from
        // the ones cached in words.
        adapter.submitList(visibleWords.map { it.copy() })
    }

    private fun setShowLearned(showLearned: Boolean) {
        this.showLearned = showLearned
        binding?.toLearnTab?.isSelected = !showLearned
        binding?.learnedTab?.isSelected = showLearned
        updateUi()
    }

    private fun speak(word: WordEntity) {
        val currentTts = tts
        if (!ttsReady || currentTts == null) {
            Toast.makeText(requireContext(), ttsErrorMessage, Toast.LENGTH_SHORT).show()
            return
        }
        // The word's own tag wins, then the view model's target language, and English only if both
        // are null. For example, a word tagged "de" is spoken with a German locale.
        val languageTag = word.language ?: viewModel.targetLanguageFlow.value
        val locale = languageTag?.let { Locale.forLanguageTag(it) } ?: Locale.ENGLISH
        val result = currentTts.setLanguage(locale)
        // Only these two results abort with a toast, and any other result from setLanguage goes on
        // to speak.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(
                requireContext(),
                R.string.language_reading_module_language_not_supported,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // QUEUE_FLUSH drops speech still playing, so tapping a second word cuts off the first.
        currentTts.speak(word.word, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    /**
     * The engine is tied to the fragment rather than its view, so it outlives view recreation. It
     * starts asynchronously and reports back through onInit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pass 'requireContext()' and 'this' as the listener
        tts = TextToSpeech(requireContext(), this)
    }

    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }

    /**
     * ttsReady becomes true only on success. On failure it stays false, so later calls to speak
     * show the init-failed message.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true
        } else {
            ttsErrorMessage = R.string.language_reading_module_tts_init_failed
            Log.e("TTS", "Initialization Failed!")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is bound to the view's lifecycle and ends when the view is destroyed, while
        // words keeps the last snapshot.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeEntries().collectLatest { sortedWords ->
                words = sortedWords
                updateUi()
            }
        }
    }

    companion object
}
