/*
 * Retrofit interface to the content host. The two feed calls resolve "v1/" plus an endpoint name
 * against the base URL. The two download calls take a full URL through @Url, so the caller passes
 * the complete file address. Every call returns the raw Response, so the caller checks the status
 * itself.
 */
package lib.module.languagevideobook.data.remote

import lib.module.languagevideobook.data.remote.model.LanguageVideoBookLanguageGroup
import lib.module.languagevideobook.data.remote.model.VideoListLanguageGroup
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    /**
     * endpointName fills one path segment after "v1/". The reply is a list of maps from a string
     * key to a language group.
     */
    @GET("v1/{endpointName}")
    suspend fun getLanguageVideoBooks(@Path("endpointName") endpointName: String): Response<List<Map<String, LanguageVideoBookLanguageGroup>>>

    @GET
    suspend fun getBookWithUrl(@Url url: String): Response<ResponseBody>

    @GET("v1/{endpointName}")
    suspend fun getVideoList(@Path("endpointName") endpointName: String): Response<List<Map<String, VideoListLanguageGroup>>>

    /** Streamed, so the mp4 is copied to its file as it arrives instead of being held in memory. */
    @Streaming
    @GET
    suspend fun getVideoWithUrl(@Url url: String): Response<ResponseBody>
}
