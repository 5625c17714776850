/*
 * Declares two Retrofit GET calls in suspend style, each taking a Kotlin Continuation and
 * returning Object: one loads a parsed book list from a full URL the caller supplies, the other
 * loads a raw response body from a fixed path under the base URL.
 */
package lib.module.languagereadingmodule.data.remote;

import java.util.List;

import lib.module.languagereadingmodule.data.remote.model.LanguageReadingBookBO;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Object getLanguageReadingBooks(@Url String url, Continuation<? super Response<List<LanguageReadingBookBO>>> continuation);

    @GET("v1/get_books_all_lang")
    Object getBooksJsonList(Continuation<? super Response<ResponseBody>> continuation);
}
