package lib.module.languagereadingmodule.data.local.entity

/**
 * A saved word of the reading module (a row of word_table, schema version 3): the tapped word in
 * the book's language, its translation, whether it is learned, and the book and language it was
 * saved from.
 */
data class WordEntity(
    val id: Int,
    val word: String,
    val translated: String,
    val language: String,
    val isLearned: Boolean,
    val bookTitle: String?,
    val sourceLanguage: String?,
)
