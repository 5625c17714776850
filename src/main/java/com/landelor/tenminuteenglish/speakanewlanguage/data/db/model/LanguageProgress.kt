package com.landelor.tenminuteenglish.speakanewlanguage.data.db.model

import androidx.annotation.Keep

/** Words learned or known out of all words of one language (WordDao.getLanguageProgress). */
@Keep
data class LanguageProgress(
    val learned: Int,
    val total: Int
)
