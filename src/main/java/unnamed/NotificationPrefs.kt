/*
 * Keeps one lazily opened preferences file for notification settings. Every accessor except
 * iconRes calls init itself. iconRes works only after init has run somewhere: before that it reads
 * 0 and its writes do nothing.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * What the notification helper keeps between launches: the small icon of its notifications and
 * whether the user has notifications on (null until the user or a permission denial sets it).
 */
object NotificationPrefs {
    private const val PREFS_NAME = "notification_prefs"
    private const val KEY_ICON = "icon_res"
    private const val KEY_ENABLED = "notifications_enabled"

    /**
     * Opened once and then kept for the life of the process.
     */
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        // Uses the application context, so the object held here does not keep an activity alive.
        if (prefs == null) prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    var iconRes: Int
        get() = prefs?.getInt(KEY_ICON, 0) ?: 0
        set(value) {
            prefs?.edit { putInt(KEY_ICON, value) }
        }

    fun isPermissionGranted(context: Context): Boolean? {
        init(context)
        val p = prefs ?: return null
        // contains tells a value never set (null) apart from an explicit false.
        return if (p.contains(KEY_ENABLED)) p.getBoolean(KEY_ENABLED, false) else null
    }

    fun setPermissionGranted(context: Context, granted: Boolean) {
        init(context)
        prefs?.edit { putBoolean(KEY_ENABLED, granted) }
    }
}
