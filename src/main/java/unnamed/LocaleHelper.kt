/*
 * Returns a context whose resources use the locale from settings, along with that locale's text
 * direction. It is built from a copy of the current configuration, so the original context's
 * configuration stays unchanged.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import dagger.hilt.android.EntryPointAccessors

/** Gives a screen's base context the app language the user chose (Settings2's native language). */
object LocaleHelper {
    @JvmStatic
    fun wrap(context: Context): Context {
        val locale = EntryPointAccessors.fromApplication(context, ScopeProvider::class.java).settings().resolveNativeLanguage()
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}
