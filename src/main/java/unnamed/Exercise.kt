package unnamed

import java.util.Locale

/** One exercise of a lesson, as ContentLoader plans them for each word. */
sealed class Exercise {
    abstract val word: TranslatedWord

    /** Pick the option that matches [prompt]. */
    data class Choice(override val word: TranslatedWord, val prompt: String, val options: List<LoadedItem>) : Exercise()

    data class Example(override val word: TranslatedWord, val options: List<LoadedItem>) : Exercise()

    data class Similar(override val word: TranslatedWord, val options: List<LoadedItem>) : Exercise()

    /** Say [text] in [locale]. */
    data class Pronunciation(override val word: TranslatedWord, val locale: Locale, val text: String) : Exercise()
}

/** An answer option of an exercise. */
data class LoadedItem(val isCorrect: Boolean, val id: String, val text: String)

/** The form in which answers are compared: trimmed and lower-case. */
fun normalizeText(text: String): String = text.trim().lowercase()
