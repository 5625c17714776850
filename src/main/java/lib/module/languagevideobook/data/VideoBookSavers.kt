/*
 * Stores downloaded video-book rows and saved words through the Room DAOs, and wraps each call in
 * withContext(Dispatchers.IO) so the database work runs off the caller's thread. A caller builds a
 * row with createBookEntity, which sets its row id to 0, and passes it to BookSaver.saveBook.
 * saveBook looks for an existing row with the same item id and language pair and either inserts
 * the row or rewrites the existing one under that row's id. WordSaver and WordRemover get the word
 * DAO from VideoBookDatabase.getInstance on each call.
 */
package lib.module.languagevideobook.data

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.data.local.VideoBookDatabase
import unnamed.LanguageVideoBook
import unnamed.LocalVideoBookModel
import unnamed.SaveResult
import unnamed.SavedWord

/** The book_table row of a downloaded movie: its saved cover, text and video and the text itself. */
fun createBookEntity(
    book: LanguageVideoBook,
    sourceLangCode: String,
    targetLangCode: String,
    coverPath: String,
    bookPath: String,
    videoPath: String,
    bookContent: String,
): LocalVideoBookModel =
    LocalVideoBookModel(0, book.id, book.title, bookContent, sourceLangCode, targetLangCode, coverPath, videoPath, bookPath)

/** Saves a downloaded item's row: a new row, or the existing row of the same item and languages rewritten. */
class BookSaver(private val context: Context) {
    // Exceptions from the lookup or the write are logged and returned as SaveResult.Failed, so
    // callers get a result instead of a throw.
    suspend fun saveBook(book: LocalVideoBookModel): SaveResult = withContext(Dispatchers.IO) {
        try {
            val dao = VideoBookDatabase.getInstance(context).bookDao()
            val existing = dao.getBook(book.bookId, book.sourceLangCode, book.targetLangCode)
            if (existing == null) {
                // insertBook returns the new row id, and only a positive id counts as Inserted.
                if (dao.insertBook(book) > 0) SaveResult.Inserted else SaveResult.Failed
            } else {
                // updateBook rewrites by id, so the found row's id is copied onto the caller's
                // object. Left at the 0 that createBookEntity sets, the update would not target
                // the found row.
                book.id = existing.id
                if (dao.updateBook(book) > 0) SaveResult.Updated else SaveResult.Failed
            }
        } catch (e: Exception) {
            Log.e("BookSaver", "Book row could not be saved: ${e.message}", e)
            SaveResult.Failed
        }
    }
}

/** Adds and changes saved words. */
class WordSaver(private val context: Context) {
    /**
     * A getter rather than a stored field, so the DAO is looked up again on every insert or
     * update.
     */
    private val dao get() = VideoBookDatabase.getInstance(context).wordDao()

    suspend fun insert(word: SavedWord): Long = withContext(Dispatchers.IO) { dao.insert(word) }

    suspend fun update(word: SavedWord) = withContext(Dispatchers.IO) { dao.update(word) }
}

/** Removes saved words. */
class WordRemover(private val context: Context) {
    suspend fun remove(id: Int) = withContext(Dispatchers.IO) {
        VideoBookDatabase.getInstance(context).wordDao().delete(id)
    }
}
