/*
 * Declares suspend accessors for stored play records and scores, plus a default currentStreak that
 * counts consecutive day numbers from loadDayStamps, which it expects newest first.
 */
package unnamed

import com.library.ads.langaugebubble.data.local.entity.Game

interface DayStreakSource {

    suspend fun loadDayStamps(): List<Long>
    suspend fun totalWordCount(): Int
    suspend fun gameCount(): Int
    suspend fun hasAnyGame(): Boolean

    suspend fun bestScore(): Int
    suspend fun recordDay(record: Game): Long

    suspend fun currentStreak(): Int {

        val days = loadDayStamps()
        if (days.isEmpty()) return 0

        // Days since the epoch; a streak only counts if it reaches today or yesterday
        val today = System.currentTimeMillis() / 86_400_000L

        if (days[0] != today && days[0] != today - 1)
            return 0

        var currentStreak = 1
        // Stops at the first gap or repeated day: with today 20000 and days [20000, 19999, 19997]
        // the result is 2.
        for (index in 1 until days.size) {
            if (days[index] == days[index - 1] - 1)
                currentStreak++
            else
                break
        }

        return currentStreak
    }
}
