package com.landelor.tenminuteenglish.speakanewlanguage.data.model

import java.util.Date
import unnamed.TranslatedWord

/**
 * One day of the history calendar: its start, the day of month and weekday as shown, whether it is
 * today, and the words learned on it.
 */
data class LearningDay(
    val date: Date,
    val dayOfMonth: String,
    val dayOfWeek: String,
    val isCurrentDay: Boolean,
    val words: List<TranslatedWord>,
)
