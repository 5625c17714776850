package unnamed

/** A quiz question for the modules: a word, its translation and wrong translations to mix in. */
data class WordPairs(
    val word: String,
    val correctTranslation: String,
    val wrongTranslations: List<String>,
)
