/*
 * Declares four Retrofit GET calls in suspend style for the video-book module. Two fill the path
 * segment after "v1/" from a caller-supplied endpoint name and parse a list of maps from a string
 * key to a language group; two fetch raw bodies from full URLs the caller provides.
 */
package lib.module.languagevideobook.data.remote;

import java.util.List;
import java.util.Map;

import lib.module.languagevideobook.data.remote.model.LanguageVideoBookLanguageGroup;
import lib.module.languagevideobook.data.remote.model.VideoListLanguageGroup;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * The endpoint name fills the {endpointName} segment; for a name "books" the request path
     * becomes "v1/books".
     */
    @GET("v1/{endpointName}")
    Object getLanguageVideoBooks(@Path("endpointName") String endpointName, Continuation<? super Response<List<Map<String, LanguageVideoBookLanguageGroup>>>> continuation);

    /**
     * Returns the raw body unparsed, so the caller reads or saves the bytes itself.
     */
    @GET
    Object getBookWithUrl(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    @GET("v1/{endpointName}")
    Object getVideoList(@Path("endpointName") String endpointName, Continuation<? super Response<List<Map<String, VideoListLanguageGroup>>>> continuation);

    /**
     * Same shape as getBookWithUrl, for the video content at the given URL.
     */
    @GET
    Object getVideoWithUrl(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
