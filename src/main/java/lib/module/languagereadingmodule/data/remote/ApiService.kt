/*
 * Declares two GET calls to the content host and builds their Retrofit client. create wires an
 * OkHttp client and a Gson converter; the client sets the project id header on each request,
 * replacing any header of that name. Callers suspend on either method and get the whole Response,
 * so they check whether it succeeded before reading the body.
 */
package lib.module.languagereadingmodule.data.remote

import lib.module.languagereadingmodule.data.remote.model.LanguageReadingBookBO
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import unnamed.Domains

interface ApiService {
    @GET
    suspend fun getLanguageReadingBooks(@Url url: String): Response<List<LanguageReadingBookBO>>

    @GET("v1/get_books_all_lang")
    suspend fun getBooksJsonList(): Response<ResponseBody>

    companion object {
        /**
         * The client on the content host; every request carries the project id as a header.
         */
        fun create(projectId: String): ApiService =
            Retrofit.Builder()
                .baseUrl(Domains.getHost())
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor { chain ->
                            chain.proceed(chain.request().newBuilder().header("projectId", projectId).build())
                        }
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
    }
}
