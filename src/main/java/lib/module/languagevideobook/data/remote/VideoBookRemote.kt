/*
 * Connects the feeds to the repository. createService builds a Gson-backed Retrofit client on the
 * current host. createRepository wraps that client in VideoBookApi and hands it to
 * LanguageVideoBookRepository with the three endpoint names, which fill ApiService's
 * {endpointName} segment.
 */
package lib.module.languagevideobook.data.remote

import android.content.Context
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.Domains
import unnamed.LanguageVideoBookRepository
import unnamed.VideoBookApi

/** Where the video book's feeds come from: the content host and the three feeds' endpoint names. */
object VideoBookRemote {
    /**
     * Fills the path, so for example the movie feed is requested at "v1/get_movies_all_lang" on
     * the host.
     */
    const val MOVIES = "get_movies_all_lang"
    const val VIDEOS = "get_videos_all_lang"
    const val SONGS = "get_songs_all_lang"

    /** Built per caller, on the host as it is now (Domains.getHost()). */
    fun createService(): ApiService =
        Retrofit.Builder()
            .baseUrl(Domains.getHost())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)

    /**
     * Each call builds a new Retrofit client through createService.
     */
    fun createRepository(context: Context): LanguageVideoBookRepository =
        LanguageVideoBookRepository(context, VideoBookApi(createService()), MOVIES, VIDEOS, SONGS)
}
