/*
 * Runs one spelling exercise. onStateLoaded resets the typed text and wires the views. Each key
 * press changes the text and calls refresh, which redraws the slots, the count, the keys and the
 * Check button from the state. The answered flag is set once, on check, and from then on typing
 * and deletion stop, so the feedback shown matches the checked text.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning

import android.speech.tts.TextToSpeech
import android.view.View
import com.bumptech.glide.Glide
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.util.InAppKeyboardView
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BaseLearningFragment
import unnamed.LearningState
import unnamed.ListItemLearningWriteBinding

/**
 * Spelling: the word's translation and picture are shown, and the word is typed on the letter
 * keyboard, which enables only the letters still needed. Check (or the keyboard's enter) compares
 * the letters once all are typed. Skip goes on without a result, for words the keyboard can't spell.
 */
@AndroidEntryPoint(BaseLearningFragment::class)
class LearningWriteFragment :
    Hilt_LearningWriteFragment<ListItemLearningWriteBinding, LearningState.Write>(ListItemLearningWriteBinding::inflate),
    InAppKeyboardView.KeyEventListener {

    /**
     * Letters typed so far, never longer than the word's letters.
     */
    private var written = ""
    private var answered = false

    /** The letters to type: the word in upper case, as the keyboard's keys are. */
    private val LearningState.Write.letters get() = text.uppercase(locale)

    override fun onStateLoaded(state: LearningState.Write) {
        written = ""
        answered = false
        setHeader(R.string.lesson_overline_writing, getString(R.string.lesson_write_title))
        binding?.apply {
            translated.text = state.word.translated
            image.visibility = if (state.word.hasImage) View.VISIBLE else View.INVISIBLE
            if (state.word.hasImage) {
                Glide.with(image).load(state.word.imageUrl).into(image)
            }
            listen.setOnClickListener { playAudio(state.text, state.locale, TextToSpeech.QUEUE_FLUSH) }
            skip.setOnClickListener { skipListening() }
            keyboard.keyEventListener = this@LearningWriteFragment
        }
        refresh(state)
    }

    private fun refresh(state: LearningState.Write) {
        val binding = binding ?: return
        val letters = state.letters
        // One slot per letter, showing the typed letter or an underscore. For CAT with CA typed,
        // the slots read C A _ and the count shows 2 of 3.
        binding.slots.text = letters.indices.joinToString(" ") { written.getOrNull(it)?.toString() ?: "_" }
        binding.lettersCount.text = getString(R.string.lesson_letters_count, written.length, letters.length)
        // Every key the callback gets is disabled once answered, and each also gets a spoken
        // description of its letter.
        binding.keyboard.updateKeyStates(state.locale, letters, written) { key, letter, _ ->
            key.isEnabled = !answered
            key.contentDescription = getString(R.string.lesson_cd_letter, letter)
        }
        // Check is enabled only with every slot filled and no answer given yet.
        setCheckEnabled(!answered && written.length == letters.length)
    }

    override fun onCharClick(button: View, string: String) {
        val state = stateFlow.value ?: return
        // Extra presses once the slots are full are ignored.
        if (answered || written.length >= state.letters.length) return
        written += string
        refresh(state)
    }

    override fun onDeleteClick(button: View) {
        val state = stateFlow.value ?: return
        if (answered) return
        // On empty text dropLast leaves it empty.
        written = written.dropLast(1)
        refresh(state)
    }

    override fun onEnterClick(button: View) = onCheck()

    override fun onCheck() {
        val state = stateFlow.value ?: return
        // Checked once, with every letter typed.
        if (answered || written.length != state.letters.length) return
        answered = true
        refresh(state)
        // Exact comparison against the upper-cased letters, so typing CTA for CAT is wrong.
        val correct = written == state.letters
        showFeedback(
            state,
            isCorrect = correct,
            feedbackText = getString(if (correct) R.string.lesson_feedback_correct else R.string.lesson_feedback_wrong),
            correctAnswer = getString(R.string.lesson_feedback_pair, state.word.word, state.word.translated),
            focusView = binding?.slots,
        )
    }
}
