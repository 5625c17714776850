/*
 * Holds the reminder's settings as an immutable value that is changed with copy; JvmOverloads lets
 * Java build one from any leading subset of the defaults.
 */
package unnamed

/**
 * The reminder's stored settings (ReminderScheduler keeps them in the "…REMINDER" preferences):
 * time of day, the Calendar day-of-week values it fires on, sound, and on/off. The defaults are
 * what a first start reads: 20:30 on every day, with sound, switched on.
 */
data class ReminderSettings @JvmOverloads constructor(
    val hour: Int = 20,
    val minute: Int = 30,
    val days: Set<Int> = ReminderScheduler.DAYS_OF_WEEK.toSet(),
    val sound: Boolean = true,
    val enabled: Boolean = true,
) {
    // The names the Java callers read the two flags by.
    fun isEnabled(): Boolean = enabled

    fun isSound(): Boolean = sound

    /**
     * Returns the same value as isSound, under a second name.
     */
    fun isSoundEnabled(): Boolean = sound
}
