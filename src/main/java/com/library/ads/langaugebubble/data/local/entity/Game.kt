package com.library.ads.langaugebubble.data.local.entity

/**
 * One finished game, a row of the `games` table: the right answers it had and when it ended (epoch
 * millis). An id of 0 lets SQLite assign the next one.
 */
data class Game(
    val id: Long = 0,
    val wordCount: Int,
    val endTime: Long,
)
