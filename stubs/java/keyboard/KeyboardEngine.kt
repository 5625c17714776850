// Stand-in for the keyboard engine (an input-method library: its keyboard layout sets, keys, themes,
// subtypes and keyboard view), which can't be had here. Only the members its callers use are here; the
// engine's keyboard definitions are not, so a layout set builds keyboards without keys, and the
// keyboard view draws a plain grid of keys in the theme's colours.
package keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import java.util.Locale
import settings.KeyboardSettings

/** A key of a built keyboard: its label and its position on the keyboard. */
class Key(val label: String, val x: Int, val y: Int)

/** A built keyboard; [sortedKeys] are its keys in reading order. */
class Keyboard(val sortedKeys: List<Key>)

/** An input subtype (a language and layout) of the engine: here one per language. */
data class Subtype(val locale: Locale) {
    val id: String get() = locale.toString()
    val name: String get() = locale.displayName
}

/**
 * The engine's input method manager: the subtypes the user enabled, kept in the engine's
 * preferences. With none stored, the subtype of the device's language is enabled.
 */
class RichInputMethodManager private constructor(private val context: Context) {
    private val prefs get() = preferences.PreferencesHelper.getPreferences(context)

    fun getEnabledSubtypes(allowImplicit: Boolean): Set<Subtype> =
        (prefs.getStringSet(KEY, null) ?: setOf(Locale.getDefault().language))
            .map { Subtype(locale.LocaleUtils.constructLocale(it)) }.toSet()

    fun getEnabledSubtypesForLocale(language: String) = getEnabledSubtypes(false).filter { it.locale.language == language }

    fun addSubtype(subtype: Subtype) = save(getEnabledSubtypes(false) + subtype)

    fun removeSubtype(subtype: Subtype) = save(getEnabledSubtypes(false) - subtype)

    private fun save(subtypes: Set<Subtype>) = prefs.edit().putStringSet(KEY, subtypes.map { it.id }.toSet()).apply()

    companion object {
        private const val KEY = "enabled_subtypes"
        private var instance: RichInputMethodManager? = null

        @JvmStatic
        fun init(context: Context) {
            instance = RichInputMethodManager(context.applicationContext)
        }

        @JvmStatic
        fun getInstance() = instance!!
    }
}

/** The engine's keyboard view: draws [ROWS] rows of [COLUMNS] plain keys in the theme's colours. */
class KeyboardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var keyBackground: Drawable? = null
    private var keyboardBackgroundColor = 0

    fun applySettings(settings: KeyboardSettings, keyGapDp: Int) = invalidate()

    fun applyTheme(keyBackground: Drawable, keyTextColor: Int, keyboardBackgroundColor: Int) {
        this.keyBackground = keyBackground
        setKeyboardBackgroundColor(keyboardBackgroundColor)
    }

    fun setKeyBackground(drawable: Drawable) {
        keyBackground = drawable
        invalidate()
    }

    fun setKeyTextColor(color: Int) = invalidate()

    fun setKeyboardBackgroundColor(color: Int) {
        keyboardBackgroundColor = color
        invalidate()
    }

    fun setKeyboard(keyboard: Keyboard) = invalidate()

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(keyboardBackgroundColor)
        val key = keyBackground ?: return
        val w = width / COLUMNS
        val h = height / ROWS
        for (row in 0 until ROWS) for (column in 0 until COLUMNS) {
            key.setBounds(column * w + 4, row * h + 4, (column + 1) * w - 4, (row + 1) * h - 4)
            key.draw(canvas)
        }
    }

    companion object {
        const val ROWS = 4
        const val COLUMNS = 10
    }
}

/** The engine's keyboard theme. */
class KeyboardTheme(val themeId: Int) {
    companion object {
        @JvmStatic
        fun getKeyboardTheme(context: Context) = KeyboardTheme(0)
    }
}

/** The keyboards of one subtype, built for an editor and a size. */
class KeyboardLayoutSet private constructor() {
    fun getKeyboard(baseKeyboardLayoutSetElementId: Int) = Keyboard(emptyList())

    class Builder(context: Context, editorInfo: EditorInfo?) {
        fun setKeyboardTheme(themeId: Int) = this

        fun setSubtype(subtype: Subtype) = this

        fun setKeyboardGeometry(width: Int, height: Int) = this

        fun build() = KeyboardLayoutSet()
    }
}
