/*
 * Retrofit endpoints written as suspend functions through the trailing Continuation: one fetches
 * cards from a fixed relative path, the other fetches a word list from any URL the caller passes.
 */
package lib.module.flashcards.data.remote;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import unnamed.CardsResponse;
import unnamed.Continuation;

public interface ApiService {
    @GET("v1/get_cards_all_lang")
    Object getCardsAllLang(Continuation<? super Response<CardsResponse>> continuation);

    @GET
    Object getJson(@Url String url, Continuation<? super Response<List<WordRemoteModel>>> continuation);
}
