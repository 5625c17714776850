/*
 * Wraps the stored notifications switch. Reads go through NotificationPrefs, and toggle writes
 * only after NotificationHelper confirms the system posting permission.
 */
package unnamed

import android.content.Context

/**
 * The user's notifications setting (the Settings switch); promo notifications are posted only
 * while it is on. isEnabled is null until it has been set.
 */
class NotificationPermission(private val context: Context) {

    fun isEnabled(): Boolean? = NotificationPrefs.isPermissionGranted(context)

    companion object {
        /**
         * Turning on needs the system permission to post: without it the setting stays as it is
         * and onEnabled is not called. Turning off always takes effect.
         */
        @JvmStatic
        fun toggle(context: Context, enable: Boolean, onEnabled: () -> Unit) {
            if (!enable) {
                NotificationPrefs.setPermissionGranted(context, false)
                return
            }
            // Without the permission nothing is written, so isEnabled keeps its earlier value,
            // null included.
            if (NotificationHelper.companion.hasNotificationPermission(context)) {
                NotificationPrefs.setPermissionGranted(context, true)
                onEnabled()
            }
        }
    }
}
