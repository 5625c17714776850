/*
 * Declares the word server's Retrofit calls: the language-to-list table, and a word list fetched
 * by its full URL.
 */
package lib.module.flashcards.data.remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {
    /**
     * Suspend call: the language → word-list url table, as raw JSON.
     */
    @GET("v1/get_cards_all_lang")
    suspend fun getCardsAllLang(): Response<ResponseBody>

    @GET
    suspend fun getJson(@Url url: String): Response<List<WordRemoteModel>>
}
