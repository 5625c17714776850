/*
 * A Retrofit interface that posts a promo-code validation request as JSON to a URL given by the
 * caller, with one shared client that is built lazily.
 */
package com.library.subscribeadaptyv3.redeem;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import unnamed.ApiUrls;
import unnamed.Continuation;

public interface RedeemApi {
    RedeemApiHolder Companion = RedeemApiHolder.INSTANCE;
    
    @Headers("Content-Type: application/json")
    @POST
    Object validatePromo(
            @Url String url,
            @Body RedeemValidationRequest redeemValidationRequest,
            Continuation<? super Response<RedeemResponse>> continuation
    );
    
    public final class RedeemApiHolder {
        public static final RedeemApiHolder INSTANCE = new RedeemApiHolder();
        public static RedeemApi api;
        
        private RedeemApiHolder() {
        }
        
        /**
         * The first call builds the client with Gson and ApiUrls.getBaseUrl() and stores it in the
         * static field. Later calls return that same instance, so a different base URL after the
         * first call has no effect.
         */
        public final RedeemApi getApi() {
            if (api == null) {
                api = (RedeemApi) new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(ApiUrls.getBaseUrl())
                        .build()
                        .create(RedeemApi.class);
            }
            return api;
        }
    }
}
