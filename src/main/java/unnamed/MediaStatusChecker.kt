/*
 * Saves a book to the local reading database unless an entry with the same book id and language
 * pair already exists, and reports the outcome as a StatusResult. The lookup and the insert both
 * run on the IO dispatcher through a lazily created DAO.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.module.languagereadingmodule.data.local.LanguageReadingDatabase
import lib.module.languagereadingmodule.data.local.entity.BookEntity

class MediaStatusChecker(
    private val context: Context
) {

    private val service by lazy {
        LanguageReadingDatabase.getInstance(context).bookDao()
    }

    suspend fun resolveStatus(
        request: BookEntity
    ): StatusResult = withContext(Dispatchers.IO) {
        if (service.findEntry(request.bookId, request.sourceLangCode, request.targetLangCode) != null) {
            return@withContext StatusResult.Existing
        }

        // An insert result of -1 maps to Unavailable, and any other returned id counts as
        // Available.
        when (service.insert(request)) {
            -1L -> StatusResult.Unavailable
            else -> StatusResult.Available
        }
    }
}

/** What saving a book came to: saved now, saved already, or not saved. */
sealed interface StatusResult {
    object Available : StatusResult

    object Existing : StatusResult

    object Unavailable : StatusResult
}
