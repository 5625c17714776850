// Stand-in for the keyboard engine's settings, which can't be had here: it reads the settings the
// settings screen writes (vibrate_on, popup_on, pref_key_text_size), with the engine's defaults.
package settings

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import subtype.InputAttributes

class KeyboardSettings private constructor(val textSizePercent: Int) {
    fun loadSettings(inputAttributes: InputAttributes) = Unit

    /** The keyboard height's scale: 1 for the standard height. */
    fun heightScale() = 1f

    companion object {
        private var instance = KeyboardSettings(SettingsUtils.DEFAULT_TEXT_SIZE)

        @JvmStatic
        fun init(context: Context) {
            instance = fromPreferences(preferences.PreferencesHelper.getPreferences(context), context.resources)
        }

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun fromPreferences(prefs: SharedPreferences, resources: Resources) =
            KeyboardSettings(SettingsUtils.getTextSize(prefs, resources))
    }
}

object SettingsUtils {
    const val DEFAULT_TEXT_SIZE = 100

    @JvmStatic
    fun isVibrationEnabled(prefs: SharedPreferences, resources: Resources) = prefs.getBoolean("vibrate_on", true)

    @JvmStatic
    fun isKeyPreviewEnabled(prefs: SharedPreferences, resources: Resources) = prefs.getBoolean("popup_on", true)

    @JvmStatic
    fun getTextSize(prefs: SharedPreferences, resources: Resources) = prefs.getInt("pref_key_text_size", DEFAULT_TEXT_SIZE)
}
