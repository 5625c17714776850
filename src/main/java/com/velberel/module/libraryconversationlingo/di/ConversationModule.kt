/*
 * Builds one Retrofit client for the whole app component. It uses the injected Gson for JSON and
 * the host that Domains.getHost returns when the client is first built, so every injection of
 * ConversationApi shares that client and host.
 */
package com.velberel.module.libraryconversationlingo.di

import com.google.gson.Gson
import com.velberel.module.libraryconversationlingo.data.ConversationApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.Domains

/** The conversation feed's client, on the same content host as the word packs. */
@Module
@InstallIn(SingletonComponent::class)
object ConversationModule {

    @Provides
    @Singleton
    fun provideConversationApi(gson: Gson): ConversationApi =
        Retrofit.Builder()
            .baseUrl(Domains.getHost())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ConversationApi::class.java)
}
