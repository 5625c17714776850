package unnamed

/** A word of a text and where it stands in it ([range]: start inclusive, end exclusive). */
data class BookWord(val range: Pair<Int, Int>, val text: String)
