/*
 * Hilt module whose providers the singleton component calls at most once each. The DAO is taken
 * from the single database, and the Api is built with the single Gson instance.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.di

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.WordsDatabase
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.WordsDatabase_Impl
import com.landelor.tenminuteenglish.speakanewlanguage.data.remote.Api
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ContentRepository
import unnamed.Domains

/**
 * The word data singletons: the Room database and its DAO, and the word-pack Api. Settings2
 * (LanguageManager) is built by its @Inject constructor from the context and the DAO.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun provideWordsDatabase(@ApplicationContext context: Context): WordsDatabase =
        Room.databaseBuilder(context, "words_database") { WordsDatabase_Impl() }.build()

    @Provides
    @Singleton
    fun provideWordsDao(database: WordsDatabase): ContentRepository = database.wordDao()

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideApi(gson: Gson): Api =
        Retrofit.Builder()
            .baseUrl(Domains.getHost())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(Api::class.java)
}
