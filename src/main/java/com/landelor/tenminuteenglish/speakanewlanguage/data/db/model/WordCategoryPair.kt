package com.landelor.tenminuteenglish.speakanewlanguage.data.db.model

import androidx.annotation.Keep

/** A word row's id and its category (WordDao.getWordIdCategoryPairs). */
@Keep
data class WordCategoryPair(
    val id: String,
    val categoryId: Int
)
