/*
 * Wraps each ApiService request so the caller suspends while the call runs on the IO dispatcher.
 * The result comes back unchanged. The language-video-book request also logs failures under the
 * ApiHelper tag.
 */
package unnamed

import android.util.Log
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.data.remote.ApiService

class VideoBookApi(
    private val service: ApiService,
) {
    suspend fun fetchBookWithUrl(url: String) =
        withContext(Dispatchers.IO) {
            service.getBookWithUrl(url)
        }

    suspend fun fetchVideoList(url: String) =
        withContext(Dispatchers.IO) {
            service.getVideoList(url)
        }

    suspend fun fetchVideoWithUrl(url: String) =
        withContext(Dispatchers.IO) {
            service.getVideoWithUrl(url)
        }

    /**
     * Returns the response whether or not it succeeded. A non-success response is only logged with
     * its error body, and a thrown exception is logged and then rethrown to the caller.
     */
    suspend fun fetchLanguageVideoBookList(url: String) =
        withContext(Dispatchers.IO) {
            try {
                val response = service.getLanguageVideoBooks(url)
                response.code()
                response.isSuccessful
                if (response.isSuccessful) {
                    Objects.toString(response.body())
                    val firstItemKeys = ((response.body() as List<*>?)?.firstOrNull() as Map<*, *>?)?.keys
                    Objects.toString(firstItemKeys)
                } else {
                    Log.e("ApiHelper", "Error response: ${response.errorBody()?.string()}")
                }
                response
            } catch (e: Exception) {
                Log.e("ApiHelper", "Exception in languageVideoBookList", e)
                throw e
            }
        }
}
