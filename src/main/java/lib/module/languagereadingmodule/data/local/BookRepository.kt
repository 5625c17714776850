package lib.module.languagereadingmodule.data.local

import kotlinx.coroutines.flow.Flow
import lib.module.languagereadingmodule.data.local.entity.BookEntity
import lib.module.languagereadingmodule.data.local.entity.WordEntity
import unnamed.LanguageReadingBookModel

/**
 * The reading module's stored words and books (StoreRepository over LanguageReadingDatabase).
 * Words are keyed by the word and its language, books by the book id and language pair.
 */
interface BookRepository {
    /** Deletes the saved word with this id. */
    suspend fun updateTimestamp(timestamp: Long)

    /** The saved word with this text in this language, or null. */
    suspend fun findEntries(userId: String, variant: String): WordEntity?

    /** Every saved word, again on each change. */
    fun observeEntries(): Flow<List<WordEntity>>

    /** Saves the word unless it is saved already; returns the stored row. */
    suspend fun syncAccount(account: WordEntity): WordEntity?

    /** The downloaded book with this id for the language pair, or null. */
    suspend fun findByKey(bookId: Int, userId: String, variant: String): LanguageReadingBookModel?

    /** The books downloaded for the language pair. */
    suspend fun queryAll(userId: String, variant: String): List<LanguageReadingBookModel>

    /** Writes the word over the saved one with its id. */
    suspend fun saveAccount(account: WordEntity)

    /** The stored row of this book, or null when it is not downloaded. */
    suspend fun loadItem(itemId: BookEntity): Any?
}
