package lib.module.languagereadingmodule.data.local.dao

import lib.module.languagereadingmodule.data.local.entity.BookEntity

/**
 * The downloaded books of LanguageReadingDatabase (book_table). A book is stored once per book id
 * and language pair. Every member blocks its caller.
 */
interface BookDao {
    /** The stored book with this id for this language pair, or null. */
    fun findEntry(bookId: Int, sourceLangCode: String, targetLangCode: String): BookEntity?

    /** The books stored for this language pair, newest first. */
    fun query(sourceLangCode: String, targetLangCode: String): List<BookEntity>

    /** Inserts the book and returns its new row id. */
    fun insert(book: BookEntity): Long
}
