// Stand-in for the keyboard engine's locale helper, which can't be had here: the engine's subtype
// definitions are not here, so it knows no supported locales and no subtypes. It also turns locales
// into "en_US"-style strings, back, and into display names.
package locale

import android.content.res.Resources
import keyboard.Subtype
import java.util.Locale

object LocaleUtils {
    /** The locales (as "en_US"-style strings) the engine has keyboards for. */
    @JvmStatic
    fun getSupportedLocales(): List<String> = emptyList()

    @JvmStatic
    fun getSubtypesForLocale(locale: String, resources: Resources): List<Subtype> = emptyList()

    @JvmStatic
    fun constructLocale(localeString: String): Locale = localeString.split('_').let {
        Locale(it[0], it.getOrElse(1) { "" }, it.getOrElse(2) { "" })
    }

    @JvmStatic
    fun getLocaleString(locale: Locale): String = locale.toString()

    @JvmStatic
    fun getLocaleDisplayName(localeString: String): String = constructLocale(localeString).displayName

    /** Orders locales by their "en_US"-style strings. */
    class LocaleComparator : Comparator<Locale> {
        override fun compare(a: Locale, b: Locale) = a.toString().compareTo(b.toString())
    }
}
