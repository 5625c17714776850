/*
 * Fetches reading data from ApiService on the IO dispatcher and turns each outcome into a Result
 * for callers. Both methods first reduce the response or thrown exception to an ApiResult: Success
 * with the body, Empty when a successful response has no body, or Error with an ErrorType. Outside
 * the IO block, fetchBooks maps books to models in an idle state, and fetchLanguageUrl parses a
 * JSON list and picks a language URL.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.SocketTimeoutException
import lib.module.languagereadingmodule.R
import lib.module.languagereadingmodule.data.remote.ApiService
import lib.module.languagereadingmodule.data.remote.model.LanguageReadingJsonListModel
import org.json.JSONArray
import retrofit2.HttpException

class LanguageReadingRepository(private val context: Context, private val service: ApiService) {
    suspend fun fetchBooks(bookKey: String, language: String): Result<List<LanguageReadingBookModel>> {
        val result = withContext(Dispatchers.IO) {
            try {
                val response = service.getLanguageReadingBooks(bookKey)
                val body = response.body()
                // A successful status alone is not enough for Success: a null body becomes Empty.
                if (response.isSuccessful) {
                    if (body != null) {
                        return@withContext ApiResult.Success(body, response.code())
                    } else {
                        return@withContext ApiResult.Empty(response.code())
                    }
                } else {
                    // Non-successful responses are reported as HTTP errors carrying the status
                    // message.
                    return@withContext ApiResult.Error(type = ErrorType.HTTP, message = response.message())
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                // SocketTimeoutException is a subclass of IOException, so it must be matched first
                // to be reported as TIMEOUT rather than NETWORK.
                return@withContext when (exception) {
                    is HttpException -> {
                        // The message is the error body text, or null when the exception has no
                        // response or error body.
                        ApiResult.Error(ErrorType.HTTP, exception.response()?.errorBody()?.string())
                    }
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }
        return when (result) {
            is ApiResult.Success -> {
                // Each book starts as ItemStatus.Idle keyed by its own id and is tagged with the
                // language passed by the caller.
                val books = result.data.map { book ->
                    LanguageReadingBookModel(
                        book.id,
                        book.title,
                        book.content,
                        book.img_url,
                        ItemStatus.Idle(book.id),
                        language
                    )
                }
                Result.success(books)
            }
            is ApiResult.Error -> {
                // The user-facing text is the string resource chosen by the error type.
                Result.failure(Exception(context.getString(result.type.messageRes)))
            }
            is ApiResult.Empty -> {
                // A successful response without a body is shown as the generic unknown error.
                Result.failure(Exception(context.getString(R.string.unknown_error)))
            }
        }
    }

    suspend fun fetchLanguageUrl(languageCode: String): Result<String> {
        val result = withContext(Dispatchers.IO) {
            try {
                val response = service.getBooksJsonList()
                val body = response.body()
                if (response.isSuccessful) {
                    if (body != null) {
                        // The whole body is read into a string inside the IO block, so the JSON
                        // parsing below works on plain text.
                        return@withContext ApiResult.Success(body.string(), response.code())
                    } else {
                        return@withContext ApiResult.Empty(response.code())
                    }
                } else {
                    return@withContext ApiResult.Error(type = ErrorType.HTTP, message = response.message())
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                return@withContext when (exception) {
                    is HttpException -> {
                        ApiResult.Error(ErrorType.HTTP, exception.response()?.errorBody()?.string())
                    }
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }
        return when (result) {
            is ApiResult.Success -> {
                try {
                    val jsonArray = JSONArray(result.data)
                    // Only the first array element is used; an empty array makes getJSONObject
                    // throw, and that exception is returned as the failure below.
                    val jsonObject = jsonArray.getJSONObject(0)
                    val version = jsonObject.getInt("version")
                    val baseUrl = jsonObject.getString("url")
                    // Expected shape: an int version, a string url and a languages object whose
                    // values are all strings, copied into a map keyed by language code.
                    val langs = jsonObject.getJSONObject("languages")
                    val languages = HashMap<String, String>()
                    for (key in langs.keys()) {
                        languages[key] = langs.getString(key)
                    }
                    val language = LanguageReadingJsonListModel(version, baseUrl, languages)
                    Result.success(language.getUrl(languageCode))
                } catch (e: Exception) {
                    // Malformed JSON, missing keys or wrong value types all end up here as the
                    // returned failure.
                    Result.failure(e)
                }
            }
            else -> {
                // Empty and every Error type collapse into the same fixed failure message.
                Result.failure(Exception("NetworkError"))
            }
        }
    }
}
