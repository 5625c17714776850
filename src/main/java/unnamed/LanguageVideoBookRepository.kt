/*
 * Wraps a remote book and video service in suspend calls that each return a Kotlin Result. Every
 * method makes one request through api inside withContext(Dispatchers.IO) and sorts the outcome
 * into ApiResult Success, Empty or Error. It then maps that ApiResult to a Result, where a failure
 * becomes an Exception whose message is a localized string read from context. The list methods
 * read only the first map of the returned list, either taking its keys as language codes or
 * picking one language's content items and copying them into display models. The constructor
 * values are read-only and nothing is cached, so calls need no particular order.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.R
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException

// ====================== Repository ======================

/** The error body's text, if the failed response had one. */
private fun parseErrorMessage(body: ResponseBody?): String? = body?.string()

/**
 * Each path selects the endpoint a method asks for: listPath feeds fetchLanguageVideoBooks and
 * fetchListLanguages, videoPath feeds fetchVideoLanguages and fetchVideoList, and bookPath feeds
 * fetchVideos and fetchBookLanguages. context is used only to turn string resources into error
 * messages.
 */
class LanguageVideoBookRepository(
    private val context: Context,
    private val api: VideoBookApi,
    private val listPath: String,
    private val videoPath: String,
    private val bookPath: String
) {

    // Returns the whole response body of url as text. A successful response without a body still
    // ends as a failure, with the generic unknown-error message.
    suspend fun fetchText(url: String): Result<String> {

        // The request and the body read both run on the IO dispatcher, and the ApiResult the block
        // yields becomes result.
        val result = withContext(Dispatchers.IO) {
            try {

                val response = api.fetchBookWithUrl(url)
                val body = response.body()

                // A non-2xx response does not throw here; it becomes an HTTP error carrying the
                // status message. The mapping at the end reads only the error type, so that
                // message text never reaches the caller.
                if (response.isSuccessful) {
                    if (body != null) {
                        // string() reads the entire body into memory, and it does so inside the IO
                        // block, off the caller's thread.
                        ApiResult.Success(body.string(), response.code())
                    } else ApiResult.Empty(response.code())
                } else ApiResult.Error(ErrorType.HTTP, response.message())

            } catch (e: Exception) {
                e.printStackTrace()

                // SocketTimeoutException is a subclass of IOException, so it must be tested first;
                // swapping the two branches would report every timeout as a network error.
                when (e) {
                    is HttpException -> ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        // Empty maps to the error_unknown string, and Error maps to the string resource of its
        // type, so callers see only a readable message and no status code.
        return when (result) {
            is ApiResult.Success -> Result.success(result.data)
            is ApiResult.Empty -> Result.failure(Exception(context.getString(R.string.error_unknown)))
            is ApiResult.Error -> Result.failure(
                Exception(context.getString(result.type.messageRes))
            )
        }
    }

    // Lists the language codes offered at videoPath, taken as the keys of the first map in the
    // body. For example, a body of [{"en": …, "fr": …}] yields ["en", "fr"] in the map's iteration
    // order. An empty top-level list gives a successful empty list, not a failure.
    suspend fun fetchVideoLanguages(): Result<List<String>> {
        val result = withContext(Dispatchers.IO) {
            try {

                val response = api.fetchVideoList(videoPath)
                val body = response.body()

                if (response.isSuccessful) {
                    if (body != null) {
                        ApiResult.Success(body, response.code())
                    } else ApiResult.Empty(response.code())
                } else ApiResult.Error(ErrorType.HTTP, response.message())

            } catch (e: Exception) {
                e.printStackTrace()

                when (e) {
                    is HttpException -> ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        return when (result) {
            is ApiResult.Success -> Result.success(
                result.data.firstOrNull()?.keys?.toList() ?: emptyList()
            )
            is ApiResult.Empty -> Result.failure(Exception(context.getString(R.string.error_unknown)))
            is ApiResult.Error -> Result.failure(
                Exception(context.getString(result.type.messageRes))
            )
        }
    }

    // Sends the same videoPath request as fetchVideoLanguages, but keeps one language's items
    // instead of the keys.
    suspend fun fetchVideoList(language: String): Result<List<VideoListItem>> {
        val result = withContext(Dispatchers.IO) {
            try {

                val response = api.fetchVideoList(videoPath)
                val body = response.body()

                if (response.isSuccessful) {
                    if (body != null) {
                        ApiResult.Success(body, response.code())
                    } else ApiResult.Empty(response.code())
                } else ApiResult.Error(ErrorType.HTTP, response.message())

            } catch (e: Exception) {
                e.printStackTrace()

                when (e) {
                    is HttpException -> ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        return when (result) {

            is ApiResult.Success -> {

                // 取第一个 map
                val firstMap = result.data.firstOrNull()

                // Falls back in two steps. If the language key is missing, it takes the first
                // value in the first map; if there is no map or the map has no values, it uses an
                // empty list. For example, with only "en" present, asking for "fr" returns the
                // "en" items.
                val contentItems =
                    firstMap
                        ?.get(language)
                        ?.contentItems
                        ?: firstMap
                            ?.values
                            ?.firstOrNull()
                            ?.contentItems
                        ?: emptyList()

                // Each item is labeled with the requested language, not the key it was actually
                // read from, so in the fallback case above every item reports "fr".
                val list = contentItems.map {

                    VideoListItem(
                        id = it.id,
                        title = it.title,
                        videoPath = it.videoPath,
                        language = language,
                        languages = it.languages
                    )
                }

                Result.success(list)
            }

            is ApiResult.Empty -> Result.failure(Exception(context.getString(R.string.error_unknown)))

            is ApiResult.Error -> Result.failure(
                Exception(context.getString(result.type.messageRes))
            )
        }
    }

    // Reads listPath and, unlike the video lists, keeps textPath and imgUrl for each entry.
    suspend fun fetchLanguageVideoBooks(
        language: String
    ): Result<List<LanguageVideoBook>> {

        val result = withContext(Dispatchers.IO) {
            try {

                val response = api.fetchLanguageVideoBookList(listPath)
                val body = response.body()

                if (response.isSuccessful) {

                    if (body != null) {
                        ApiResult.Success(body, response.code())
                    } else ApiResult.Empty(response.code())

                } else {
                    ApiResult.Error(ErrorType.HTTP, response.message())
                }

            } catch (e: Exception) {

                e.printStackTrace()

                when (e) {

                    is HttpException ->
                        ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))

                    is SocketTimeoutException ->
                        ApiResult.Error(ErrorType.TIMEOUT)

                    is IOException ->
                        ApiResult.Error(ErrorType.NETWORK)

                    else ->
                        ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        return when (result) {

            is ApiResult.Success -> {

                // 取第一个 map
                val firstMap = result.data.firstOrNull()

                // Uses the same fallback as fetchVideoList: the requested language first, then the
                // first entry of the first map, then an empty list.
                val contentItems = firstMap
                    ?.get(language)
                    ?.contentItems
                    ?: firstMap
                        ?.values
                        ?.firstOrNull()
                        ?.contentItems
                    ?: emptyList()

                val list = contentItems.map {
                    // As in the video lists, language is the requested parameter, even when the
                    // items came from another language's entry.
                    LanguageVideoBook(
                        id = it.id,
                        title = it.title,
                        textPath = it.textPath,
                        videoPath = it.videoPath,
                        imgUrl = it.imgUrl,
                        language = language,
                        languages = it.languages
                    )
                }

                Result.success(list)
            }

            is ApiResult.Empty ->
                Result.failure(Exception(context.getString(R.string.error_unknown)))

            is ApiResult.Error ->
                Result.failure(
                    Exception(context.getString(result.type.messageRes))
                )
        }
    }
    // Same shape and fallback as fetchVideoList, but the request goes to bookPath through
    // fetchVideoList, so the book list is read as the video item type.
    suspend fun fetchVideos(language: String): Result<List<VideoListItem>> {

        val result = withContext(Dispatchers.IO) {

            try {

                val response = api.fetchVideoList(bookPath)
                val body = response.body()

                if (response.isSuccessful) {

                    if (body != null) {
                        ApiResult.Success(body, response.code())
                    } else ApiResult.Empty(response.code())

                } else {
                    ApiResult.Error(ErrorType.HTTP, response.message())
                }

            } catch (e: Exception) {

                e.printStackTrace()

                when (e) {

                    is HttpException ->
                        ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))

                    is SocketTimeoutException ->
                        ApiResult.Error(ErrorType.TIMEOUT)

                    is IOException ->
                        ApiResult.Error(ErrorType.NETWORK)

                    else ->
                        ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        // A body that is an empty list, or a first map with no entries, ends as a successful empty
        // list and not as an error.
        return when (result) {

            is ApiResult.Success -> {

                // 取第一个 map
                val firstMap = result.data.firstOrNull()

                // 取指定语言
                val contentItems =
                    firstMap
                        ?.get(language)
                        ?.contentItems
                        ?: firstMap
                            ?.values
                            ?.firstOrNull()
                            ?.contentItems
                        ?: emptyList()

                val list = contentItems.map {

                    VideoListItem(
                        id = it.id,
                        title = it.title,
                        videoPath = it.videoPath,
                        language = language,
                        languages = it.languages
                    )
                }

                Result.success(list)
            }

            is ApiResult.Empty ->
                Result.failure(Exception(context.getString(R.string.error_unknown)))

            is ApiResult.Error ->
                Result.failure(
                    Exception(context.getString(result.type.messageRes))
                )
        }
    }

    // Returns the keys of the first map at bookPath as language codes, with the same empty-list
    // handling as fetchVideoLanguages.
    suspend fun fetchBookLanguages(): Result<List<String>> {
        val result = withContext(Dispatchers.IO) {
            try {

                val response = api.fetchVideoList(bookPath)
                val body = response.body()

                if (response.isSuccessful) {
                    if (body != null) {
                        ApiResult.Success(body, response.code())
                    } else ApiResult.Empty(response.code())
                } else ApiResult.Error(ErrorType.HTTP, response.message())

            } catch (e: Exception) {
                e.printStackTrace()

                when (e) {
                    is HttpException -> ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        return when (result) {
            is ApiResult.Success -> Result.success(
                result.data.firstOrNull()?.keys?.toList() ?: emptyList()
            )
            is ApiResult.Empty -> Result.failure(Exception(context.getString(R.string.error_unknown)))
            is ApiResult.Error -> Result.failure(
                Exception(context.getString(result.type.messageRes))
            )
        }
    }

    // Returns the keys of the first map at listPath, which are the languages that
    // fetchLanguageVideoBooks can select.
    suspend fun fetchListLanguages(): Result<List<String>> {
        val result = withContext(Dispatchers.IO) {
            try {

                val response = api.fetchLanguageVideoBookList(listPath)
                val body = response.body()

                if (response.isSuccessful) {
                    if (body != null) {
                        ApiResult.Success(body, response.code())
                    } else ApiResult.Empty(response.code())
                } else ApiResult.Error(ErrorType.HTTP, response.message())

            } catch (e: Exception) {
                e.printStackTrace()

                when (e) {
                    is HttpException -> ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        return when (result) {
            is ApiResult.Success -> Result.success(
                result.data.firstOrNull()?.keys?.toList() ?: emptyList()
            )
            is ApiResult.Empty -> Result.failure(Exception(context.getString(R.string.error_unknown)))
            is ApiResult.Error -> Result.failure(
                Exception(context.getString(result.type.messageRes))
            )
        }
    }

    // Writes the body of url to target and returns the file's absolute path on success. Network
    // failures get localized messages, while a failure during writing is returned as the raw
    // exception.
    suspend fun downloadFile(
        url: String,
        target: File
    ): Result<String> {

        // 1. 网络请求（IO线程）
        val result = withContext(Dispatchers.IO) {
            try {

                // The ResponseBody comes out of the IO block unread; its bytes are copied only
                // later, in the Success branch.
                val response = api.fetchVideoWithUrl(url)
                val body = response.body()

                if (response.isSuccessful) {
                    if (body != null) {
                        ApiResult.Success(body, response.code())
                    } else ApiResult.Empty(response.code())
                } else ApiResult.Error(ErrorType.HTTP, response.message())

            } catch (e: Exception) {
                e.printStackTrace()

                when (e) {
                    is HttpException -> ApiResult.Error(ErrorType.HTTP, parseErrorMessage(e.response()?.errorBody()))
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }

        return when (result) {

            is ApiResult.Success -> try {

                // The nested use blocks close the ResponseBody, the input stream and the file
                // stream even when copyTo throws. That copy runs in the caller's coroutine
                // context, because it sits outside the withContext block.
                result.data.use { stream ->

                    stream.byteStream().use { input ->
                        target.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }

                // Returned only after every stream is closed, so the path points to a fully
                // written file.
                Result.success(target.absolutePath)

            } catch (e: Exception) {

                // Deleting the target here keeps a half-copied file from being left behind. The
                // exception itself is passed on unchanged, not turned into a localized message.
                target.delete()

                Result.failure(e)
            }

            is ApiResult.Empty ->
                Result.failure(Exception(context.getString(R.string.error_unknown)))

            // 2. 请求失败
            is ApiResult.Error ->
                Result.failure(
                    Exception(context.getString(result.type.messageRes))
                )
        }
    }
}
