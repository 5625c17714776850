/*
 * Checks how Progress.of counts a streak from timestamps spaced one day apart before now: a run
 * counts back from today or yesterday and stops at the first missing day.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.reminder

import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.Progress

/** The streak of the reminder screen: consecutive days with a learned word. */
class ProgressTest {
    private val day = 86_400_000L
    private val now = System.currentTimeMillis()

    @Test
    fun streakEndsTodayOrYesterdayAndStopsAtAGap() {
        // Today, yesterday and two days ago count 3. The entry four days ago is cut off by the
        // empty third day.
        assertEquals(3, Progress.of(listOf(now, now - day, now - 2 * day, now - 4 * day), 0).count())
        // Nothing yet today: yesterday's run still counts.
        assertEquals(2, Progress.of(listOf(now - day, now - 2 * day), 0).count())
        // With only a timestamp from two days ago, the run ends before yesterday, so the streak is
        // 0.
        assertEquals(0, Progress.of(listOf(now - 2 * day), 0).count())
    }
}
