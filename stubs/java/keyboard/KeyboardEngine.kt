// Stand-in for the keyboard engine (an input-method library: its keyboard layout sets, keys, themes
// and subtypes), which can't be had here. Only the members its callers use are here; the engine's
// keyboard definitions are not, so a layout set builds keyboards without keys.
package keyboard

import android.content.Context
import android.view.inputmethod.EditorInfo

/** A key of a built keyboard: its label and its position on the keyboard. */
class Key(val label: String, val x: Int, val y: Int)

/** A built keyboard; [sortedKeys] are its keys in reading order. */
class Keyboard(val sortedKeys: List<Key>)

/** An input subtype (a language and layout) of the engine. */
class Subtype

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
