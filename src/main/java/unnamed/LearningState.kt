/*
 * Turns an exercise into the state its lesson screen shows. of picks one of four screen kinds by
 * the exercise's subtype, and each kind names its screen's navigation action through destination.
 * Every kind exposes the practised word, so code can read word without knowing which screen it
 * feeds.
 */
package unnamed

import com.landelor.tenminuteenglish.speakanewlanguage.R
import java.util.Locale

/**
 * What one lesson screen shows for its exercise (ContentLoader's plan): the word it practises and
 * the exercise's own prompt, options and audio. [destination] is the global action to its screen.
 */
sealed class LearningState {
    abstract val word: TranslatedWord
    abstract val destination: Int

    /** Pick the option that matches [prompt]; [audioText] is the word spoken in [audioLanguage]. */
    data class Choose(
        override val word: TranslatedWord,
        val prompt: String,
        val options: List<AnswerOption>,
        val audioText: String,
        val audioLanguage: Locale,
    ) : LearningState() {
        /**
         * destination is a getter that returns a fixed action ID, so it is not part of the data
         * class's equals or copy.
         */
        override val destination get() = R.id.action_global_learningChooseFragment
    }

    /** Hear the options and pick the one that says [prompt]'s word. */
    data class ChooseVoice(val prompt: TranslatedWord, val options: List<AnswerOption>) : LearningState() {
        /**
         * ChooseVoice has no separate word field; its word is its prompt.
         */
        override val word get() = prompt
        override val destination get() = R.id.action_global_learningChooseVoiceFragment
    }

    /** Hear [speechText] and pick it among the written options. */
    data class Voice(
        override val word: TranslatedWord,
        val speechText: String,
        val speechLocale: Locale,
        val options: List<AnswerOption>,
    ) : LearningState() {
        override val destination get() = R.id.action_global_learningVoiceFragment
    }

    /** Spell [text] (the word in [locale]) on the letter keyboard. */
    data class Write(override val word: TranslatedWord, val text: String, val locale: Locale) : LearningState() {
        override val destination get() = R.id.action_global_learningWriteFragment
    }

    /**
     * Choice and Similar speak the exercise word's own text (word.word) in target. Pronunciation
     * keeps the exercise's own text and locale and ignores target, and Example gets no audio
     * fields at all.
     */
    companion object {
        /** The screen state of [exercise]; words are spoken in the [target] language. */
        fun of(exercise: Exercise, target: Locale): LearningState = when (exercise) {
            is Exercise.Choice -> Choose(exercise.word, exercise.prompt, exercise.options, exercise.word.word, target)
            is Exercise.Example -> ChooseVoice(exercise.word, exercise.options)
            is Exercise.Similar -> Voice(exercise.word, exercise.word.word, target, exercise.options)
            is Exercise.Pronunciation -> Write(exercise.word, exercise.text, exercise.locale)
        }
    }
}
