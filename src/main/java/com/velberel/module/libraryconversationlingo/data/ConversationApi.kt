/*
 * A suspend GET relative to the client's base URL: lang es and category travel fetch
 * v1/conversations/es/travel.json. Returning Response leaves HTTP errors for the caller to check.
 */
package com.velberel.module.libraryconversationlingo.data

import com.velberel.module.libraryconversationlingo.models.ConversationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The conversation feed on the content host: one role-play per language and topic. */
interface ConversationApi {
    @GET("v1/conversations/{lang}/{category}.json")
    suspend fun getConversation(
        @Path("lang") lang: String,
        @Path("category") category: String,
    ): Response<ConversationResponse>
}
