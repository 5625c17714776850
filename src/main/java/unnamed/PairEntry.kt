package unnamed

/**
 * The language pair of a flash-card round: the language of the words and of their translations,
 * the project id sent to the word server, and how many pairs a round takes.
 */
data class PairEntry(
    val firstLanguage: String,
    val secondLanguage: String,
    val baseCode: String,
    val wordCount: Int,
)
