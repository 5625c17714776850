package unnamed

/** One day of the reminder screen's week row: its short name ("Mon") and how it stands. */
data class WeekDay(val label: String, val state: DayState)
