/*
 * Reads and writes two values in one private preferences file, which is looked up on every call
 * instead of being held. Writes use apply, so they reach disk later, but a read right after
 * already sees them.
 */
package unnamed

import android.content.Context

/**
 * The reading module's text settings: the book's text size in sp (14 until one is saved) and
 * whether the text-size hint has been shown.
 */
object ProgressStore {
    private const val PREFS = "language_reading_module_prefs"
    private const val TEXT_SIZE = "text_size"
    private const val FONT_HINT_SHOWN = "font_hint_shown"

    /**
     * No range check is made: any float given is stored and returned as it is.
     */
    fun saveProgress(context: Context, size: Float) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putFloat(TEXT_SIZE, size).apply()
    }

    fun loadProgress(context: Context): Float =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getFloat(TEXT_SIZE, 14f)

    fun isFontHintShown(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(FONT_HINT_SHOWN, false)

    fun setFontHintShown(context: Context, shown: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(FONT_HINT_SHOWN, shown).apply()
    }
}
