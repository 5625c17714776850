/*
 * Loads books for a language from the local video book database on the IO dispatcher and keeps
 * only those of the requested content type, using a DAO created lazily on first fetch.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.data.local.VideoBookDatabase

class MediaListLoader(
    private val context: Context
) {

    private val service by lazy {
        VideoBookDatabase.getInstance(context).bookDao()
    }

    suspend fun fetchMediaList(
        contentType: String,
        sourceLangCode: String
    ): List<LocalVideoBookModel> = withContext(Dispatchers.IO) {
        service.getBooksByTargetLang(sourceLangCode).filter {
            // The markers "video_list" and "song_list" are matched against sourceLangCode. Any
            // other contentType keeps the books that carry neither marker.
            when (contentType) {
                "video_list" -> it.sourceLangCode == "video_list"
                "song_list" -> it.sourceLangCode == "song_list"
                else -> it.sourceLangCode != "video_list" && it.sourceLangCode != "song_list"
            }
        }
    }
}
