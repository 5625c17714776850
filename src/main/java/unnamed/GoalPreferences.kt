/*
 * Keeps the daily goal and the Welcome flag in private shared preferences, and maps each offered
 * goal to its title and subtitle strings. Reads fall back to ten minutes until save runs. Writes
 * go through the core-ktx edit block, which applies them asynchronously.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import com.landelor.tenminuteenglish.speakanewlanguage.R

/**
 * The daily learning goal in minutes (Welcome and the Profile tab's goal picker), kept in the
 * "goal_prefs" preferences, and whether Welcome has been completed.
 */
object GoalPreferences {
    private const val PREFS = "goal_prefs"
    private const val KEY_MINUTES = "goal_minutes"
    private const val KEY_COMPLETED = "welcome_completed"

    /** The goal before one is picked. */
    private const val DEFAULT_MINUTES = 10

    /**
     * titleByMinutes and subtitleByMinutes are keyed by these same values, so a new option needs
     * an entry in all three; save stores any value as given, and a value outside this list finds
     * no strings.
     */
    val SUPPORTED_MINUTES = listOf(5, 10, 15, 20)

    val titleByMinutes = mapOf(
        5 to R.string.welcome_goal_casual,
        10 to R.string.welcome_goal_regular,
        15 to R.string.welcome_goal_serious,
        20 to R.string.welcome_goal_intense,
    )

    val subtitleByMinutes = mapOf(
        5 to R.string.welcome_goal_casual_sub,
        10 to R.string.welcome_goal_regular_sub,
        15 to R.string.welcome_goal_serious_sub,
        20 to R.string.welcome_goal_intense_sub,
    )

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getMinutes(context: Context): Int = prefs(context).getInt(KEY_MINUTES, DEFAULT_MINUTES)

    fun save(context: Context, minutes: Int) = prefs(context).edit { putInt(KEY_MINUTES, minutes) }

    fun markCompleted(context: Context) = prefs(context).edit { putBoolean(KEY_COMPLETED, true) }
}
