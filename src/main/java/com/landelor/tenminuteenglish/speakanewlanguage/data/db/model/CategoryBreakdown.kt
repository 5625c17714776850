package com.landelor.tenminuteenglish.speakanewlanguage.data.db.model

import androidx.annotation.Keep

/** The known, learned and tricky word counts of one category (WordDao.getCategoryBreakdown). */
@Keep
data class CategoryBreakdown(
    val knownCount: Int,
    val learnedCount: Int,
    val trickyCount: Int
)
