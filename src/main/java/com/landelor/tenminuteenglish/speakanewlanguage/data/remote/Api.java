package com.landelor.tenminuteenglish.speakanewlanguage.data.remote;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import unnamed.WordDto;

/**
 * Interface for create with Retrofit2 to send request.
 */
public interface Api {
    /**
     * Get list words of a language.
     * @param version version of the language words.
     * @param language language name.
     * @param continuation receives the response with the list of words.
     */
    @GET("storage/sample_10_min_language/words/{version}/{language}.json")
    Object getLanguageWords(@Path("version") String version, @Path("language") String language,
            Continuation<? super Response<List<WordDto>>> continuation);
}
