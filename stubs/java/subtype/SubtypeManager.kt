// Stand-in for the keyboard engine's subtype manager and subtype helpers, which can't be had here:
// there are no engine subtypes to load, so init does nothing; a subtype is made for each language
// the platform knows, and the current one is the device language's.
package subtype

import android.content.Context
import android.content.res.Resources
import android.view.inputmethod.EditorInfo
import java.util.Locale
import keyboard.Subtype
import locale.LocaleUtils

object SubtypeManager {
    @JvmStatic
    fun init(context: Context) = Unit

    @JvmStatic
    fun getInstance() = this

    fun currentSubtype() = Subtype(Locale.getDefault())
}

object SubtypeUtils {
    /** The languages (ISO codes) that have a subtype. */
    @JvmStatic
    fun getSupportedLocales(): List<String> = Locale.getISOLanguages().toList()

    @JvmStatic
    fun getSubtypesForLanguage(language: String, resources: Resources) = listOf(Subtype(Locale(language)))

    @JvmStatic
    fun getSubtype(localeString: String, resources: Resources) = Subtype(LocaleUtils.constructLocale(localeString))
}

/** What the engine knows of the editor being typed in. */
class InputAttributes(val editorInfo: EditorInfo?, val isFullscreenMode: Boolean)
