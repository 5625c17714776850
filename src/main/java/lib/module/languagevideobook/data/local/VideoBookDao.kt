/*
 * Declares the book_table queries that VideoBookDao_Impl runs. BookSaver calls getBook with an
 * item id and a language pair to choose between insertBook and updateBook.
 */
package lib.module.languagevideobook.data.local

import unnamed.LocalVideoBookModel

/**
 * The video book's book_table DAO (VideoBookDatabase.bookDao()); VideoBookDao_Impl is Room's class.
 * One table holds three kinds of row, told apart by source_lang_code: movies (the native language),
 * videos ("video_list") and songs ("song_list").
 */
abstract class VideoBookDao {
    /**
     * Returns the new row's id.
     */
    abstract fun insertBook(book: LocalVideoBookModel): Long

    abstract fun getBooksByTargetLang(lang: String): List<LocalVideoBookModel>

    abstract fun getBook(bookId: Int, fromLang: String, toLang: String): LocalVideoBookModel?

    abstract fun updateVideoPath(bookId: Int, fromLang: String, toLang: String, path: String)

    /** Rewrites the row with [book]'s id; the number of rows changed. */
    abstract fun updateBook(book: LocalVideoBookModel): Int
}
