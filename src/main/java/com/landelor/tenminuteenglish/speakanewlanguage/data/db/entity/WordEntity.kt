package com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity

import androidx.annotation.Keep

/**
 * Объект данных слова.
 *
 * @param id идентификатор слова в БД
 * @param language код языка
 * @param categoryId категория слова
 * @param wordId ключ слова в категории, в которой слово находится
 * @param word само слово
 * @param hasImage есть ли у слова картинка
 * @param know знает ли пользователь слово
 * @param learned слово было уже выучено
 * @param learnedTime время изучения слова или null
 * */
@Keep
data class WordEntity(
    val id: String,
    val language: String,
    val categoryId: Int,
    val wordId: Int,
    val word: String,
    val hasImage: Boolean,
    val know: Boolean,
    val learned: Boolean,
    val learnedTime: Long?
) {

    /** Слово начинали учить, но ещё не выучили.
     */
    val isDifficult: Boolean
        get() = !learned && learnedTime != null
}
