package com.landelor.tenminuteenglish.speakanewlanguage.data.db.model

import androidx.annotation.Keep

/** A word row's id and text (WordDao's next, previous and random word pairs). */
@Keep
data class WordPair(
    val id: String,
    val word: String
)
