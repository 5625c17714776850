/*
 * Fetches flash-card words in two HTTP steps through one lazily built Retrofit client. The first
 * step reads a JSON index whose first entry maps language ids to values. The value for the chosen
 * language is then passed as the pack name to a second request that returns the word list. Each
 * step wraps the raw response or exception in an ApiResult and then turns it into a Resource, and
 * an error in the first step skips the second.
 */
package unnamed

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.module.flashcards.R
import lib.module.flashcards.data.remote.ApiService
import lib.module.flashcards.data.remote.DataInformationModel
import lib.module.flashcards.data.remote.WordRemoteModel
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FlashCardsRemoteSource {

    private var retrofit: Retrofit? = null

    /**
     * Cached like retrofit. Once it is set, createRetrofit is not called again.
     */
    private var apiService: ApiService? = null

    private fun createHttpClient(projectId: String): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                addProjectIdQuery(
                    projectId = projectId,
                    chain = chain
                )
            }
            .build()
    }

    private fun createRetrofit(projectId: String): Retrofit {
        // Reuses the cached Retrofit when present, so projectId here only takes effect on the
        // first call. Later calls keep the header of the first client built.
        return retrofit ?: Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Domains.getHost())
            .client(
                createHttpClient(projectId)
            )
            .build()
            .also {
                retrofit = it
            }
    }

    private fun createApiService(projectId: String): ApiService {
        return apiService ?: createRetrofit(projectId)
            .create(ApiService::class.java)
            .also {
                apiService = it
            }
    }

    // Sends the project id along with every request.
    private fun addProjectIdQuery(
        projectId: String,
        chain: Interceptor.Chain,
    ): Response {
        // Copies the outgoing request with the projectId header added or replaced, and leaves the
        // original request unchanged.
        val updatedRequest = chain
            .request()
            .newBuilder()
            .header("projectId", projectId)
            .build()
        return chain.proceed(updatedRequest)
    }

    private suspend fun fetchDataInfo(
        projectId: String,
        langId: String,
    ) = when (val apiResult: ApiResult<String> = withContext(Dispatchers.IO) {
        try {
            val response = createApiService(projectId).getCardsAllLang()
            val responseBody = response.body()
            // A 2xx with no body maps to Empty, which later becomes the generic data error. A
            // non-2xx keeps only the HTTP status message.
            if (response.isSuccessful) {
                if (responseBody == null) {
                    ApiResult.Empty(response.code())
                } else {
                    ApiResult.Success(responseBody.string(), response.code())
                }
            } else {
                ApiResult.Error(ErrorType.HTTP, response.message())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // SocketTimeoutException is an IOException, so it must be tested before the
            // IOException branch, or timeouts would be reported as network errors.
            when (e) {
                is HttpException -> ApiResult.Error(
                    ErrorType.HTTP,
                    e.response()?.errorBody()?.string()
                )
                is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                is IOException -> ApiResult.Error(ErrorType.NETWORK)
                else -> ApiResult.Error(ErrorType.UNKNOWN)
            }
        }
    }) {
        is ApiResult.Error -> Resource.Error(apiResult.type.messageRes)
        is ApiResult.Success -> try {
            // The first entry holds the data version, its url and the url of each language.
            val array = JSONArray(apiResult.data)
            // An empty array or a missing key throws JSONException here, which is caught below and
            // turned into the data error.
            val version = array.getJSONObject(0).getInt("version")
            val url = array.getJSONObject(0).getString("url")
            val languages = array.getJSONObject(0).getJSONObject("languages")
            val map = HashMap<String, String>()
            // Copies each language id with its value into a plain map for DataInformationModel.
            for (langIdParam in languages.keys()) {
                map[langIdParam] = languages.getString(langIdParam)
            }

            val dataInformationModel = DataInformationModel(
                version,
                url,
                map
            )
            // Only the value for langId leaves this method. Version and url are not returned.
            Resource.Success(dataInformationModel.getUrl(langId))
        } catch (e: JSONException) {
            e.printStackTrace()
            Resource.Error(R.string.flash_cards_data_error)
        }
        is ApiResult.Empty -> Resource.Error(R.string.flash_cards_data_error)
    }

    private suspend fun fetchWords(
        projectId: String,
        packName: String,
    ) = withContext(Dispatchers.IO) {
        // Maps results the same way as fetchDataInfo, but the Gson converter has already parsed
        // the body into WordRemoteModel objects.
        when (val apiResult: ApiResult<List<WordRemoteModel>> = withContext(Dispatchers.IO) {
            try {
                val response = createApiService(projectId).getJson(packName)
                val responseBody = response.body()
                if (response.isSuccessful) {
                    if (responseBody == null) {
                        ApiResult.Empty(response.code())
                    } else {
                        ApiResult.Success(responseBody, response.code())
                    }
                } else {
                    ApiResult.Error(ErrorType.HTTP, response.message())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is HttpException -> ApiResult.Error(
                        ErrorType.HTTP,
                        e.response()?.errorBody()?.string()
                    )
                    is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                    is IOException -> ApiResult.Error(ErrorType.NETWORK)
                    else -> ApiResult.Error(ErrorType.UNKNOWN)
                }
            }
        }) {
            is ApiResult.Error -> Resource.Error(apiResult.type.messageRes)
            is ApiResult.Success -> {
                val wordsList = apiResult.data.map { it.toDomainModel() }

                Resource.Success(wordsList)
            }
            is ApiResult.Empty -> Resource.Error(R.string.flash_cards_data_error)
        }
    }

    /**
     * Returns the words for the language rather than a url. An index error stops here with its
     * message, while a found entry goes on to fetchWords as the packName.
     */
    suspend fun fetchDataInfoUrl(
        projectId: String,
        langId: String,
    ) = withContext(Dispatchers.IO) {
        val dataInfoResult = fetchDataInfo(projectId, langId)
        // Success carries the language value from the index, which is used as the pack name for
        // the second request.
        when (dataInfoResult) {
            is Resource.Error -> Resource.Error(dataInfoResult.messageRes)
            is Resource.Success -> fetchWords(projectId, dataInfoResult.data)
        }
    }
}
