/*
 * Fetches a book's cover over HTTP, stores it as a jpg in app-private storage, and builds the
 * BookEntity that records the book with that file path. Resolver.resolve does blocking network and
 * file work through a synchronous call, so it must run off the main thread. The path it returns is
 * what buildDownloadRequest takes.
 */
package unnamed

import android.content.Context
import java.io.File
import lib.module.languagereadingmodule.data.local.entity.BookEntity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Where a downloaded book's files go. */
object ModelPaths {
    /**
     * Saves a book's cover under filesDir/LanguageReading/ and answers its path, or null when the
     * book has no cover or it can't be fetched. A cover address without a host is on the content
     * host (Domains.getHost()).
     */
    class Resolver(private val context: Context) {
        fun resolve(item: LanguageReadingBookModel): String? {
            val imgUrl = item.imgUrl ?: return null
            // Named by book id and language code, so the same book in another language gets its
            // own file, and a repeat download overwrites the old one.
            val file = File(File(context.filesDir, "LanguageReading"), "${item.id}_${item.langCode}.jpg")
            return try {
                // HttpUrl.resolve keeps an absolute imgUrl as it is and resolves a relative one
                // against the host. It gives null when no URL can be formed.
                val url = Domains.getHost().toHttpUrl().resolve(imgUrl) ?: return null
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return null
                    file.parentFile?.mkdirs()
                    file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
                file.absolutePath
            } catch (e: Exception) {
                // Any failure becomes null instead of an exception, whether it is a malformed
                // host, a network error or a write error.
                e.printStackTrace()
                null
            }
        }
    }
}

/** The book_table row of a downloaded book: its text as the story and the saved cover. */
fun buildDownloadRequest(item: LanguageReadingBookModel, source: String, target: String, path: String): BookEntity =
    BookEntity(0, item.id, item.title, item.content, source, target, path)
