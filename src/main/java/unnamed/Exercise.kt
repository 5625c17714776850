/*
 * Models lesson exercises as a sealed class, so handling code can switch over the four kinds
 * exhaustively. Each kind names the word it tests, and the options carry their own correctness, so
 * checking an answer needs no lookup.
 */
package unnamed

import java.util.Locale

/** One exercise of a lesson, as ContentLoader plans them for each word. */
sealed class Exercise {
    /**
     * Every kind exposes its tested word through this property, so code can read it without
     * matching the subtype.
     */
    abstract val word: TranslatedWord

    /** Pick the option that matches [prompt]. */
    data class Choice(override val word: TranslatedWord, val prompt: String, val options: List<AnswerOption>) : Exercise()

    data class Example(override val word: TranslatedWord, val options: List<AnswerOption>) : Exercise()

    data class Similar(override val word: TranslatedWord, val options: List<AnswerOption>) : Exercise()

    /** Say [text] in [locale]. */
    data class Pronunciation(override val word: TranslatedWord, val locale: Locale, val text: String) : Exercise()
}

/** An answer option of an exercise or of a fast-repeat question; [id] is its word row's id. */
data class AnswerOption(val isCorrect: Boolean, val id: String, val text: String) {
    /** The utterance id the option's audio is spoken under. */
    val audioId: String get() = id
}

/** The form in which answers are compared: trimmed and lower-case. */
fun normalizeText(text: String): String = text.trim().lowercase()
