package unnamed

import androidx.annotation.Keep

/** One word of a word pack as the server sends it (Api.getLanguageWords); stored as a WordEntity. */
@Keep
data class WordDto(
    val categoryId: Int,
    val wordId: Int,
    val word: String,
    val hasImage: Boolean
)
