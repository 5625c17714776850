/*
 * Keeps the spotlight's shown flag in the reading module's private preferences, read and written
 * under one key.
 */
package unnamed

import android.content.Context

/** Whether the library's first-book spotlight has been shown (it is shown once). */
object SpotlightPrefs {
    private const val PREFS = "language_reading_module_prefs"
    private const val KEY = "spotlight_shown"

    fun isSpotlightShown(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false)

    fun setSpotlightShown(context: Context, shown: Boolean) {
        // apply writes in the background, but the in-memory preferences update at once, so an
        // immediate isSpotlightShown already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, shown).apply()
    }
}
