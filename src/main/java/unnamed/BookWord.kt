package unnamed

/** A word of a text to translate: its [indices] (start, end) in the text and the word itself. */
data class BookWord(val indices: Pair<Int, Int>, val text: String)
