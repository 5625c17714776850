/*
 * Tags each day of the week so that DaysView can pick a mark and a caption for it; only Upcoming
 * carries data.
 */
package unnamed

/** How a day of the current week stands on the reminder screen (WeekRepository.buildWeekFlow). */
sealed interface DayState {
    data object Today : DayState

    /** A later day this week; [time] is the reminder time when the reminder fires that day. */
    data class Upcoming(val time: String?) : DayState

    /** A day before the app was installed. */
    data object Before : DayState

    /** A past day with at least one word learned. */
    data object Done : DayState

    data object Missed : DayState
}
