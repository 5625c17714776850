// Stand-in for the keyboard engine's preferences helper, which can't be had here: the engine keeps
// its settings in the app's default shared preferences.
package preferences

import android.content.Context
import android.content.SharedPreferences

object PreferencesHelper {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
