// Stand-in for the keyboard engine's locale helper, which can't be had here: the engine's subtype
// definitions are not here, so it knows no supported locales and no subtypes.
package locale

import android.content.res.Resources
import keyboard.Subtype

object LocaleUtils {
    /** The locales (as "en_US"-style strings) the engine has keyboards for. */
    @JvmStatic
    fun getSupportedLocales(): List<String> = emptyList()

    @JvmStatic
    fun getSubtypesForLocale(locale: String, resources: Resources): List<Subtype> = emptyList()
}
