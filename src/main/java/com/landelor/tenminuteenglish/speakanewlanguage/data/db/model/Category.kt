/*
 * Plain holder for one category's counts: its total words and how many are learned.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data.db.model

import androidx.annotation.Keep

@Keep
data class Category(
    val categoryId: Int,
    val totalCount: Int,
    val learnedCount: Int
)
