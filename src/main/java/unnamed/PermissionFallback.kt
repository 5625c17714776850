/*
 * Called when the POST_NOTIFICATIONS permission is missing. It only records a debug log line and
 * shows nothing to the user.
 */
package unnamed

import android.content.Context

/** What happens when a notification can't be posted for want of the permission: it is logged. */
object PermissionFallback {
    @JvmStatic
    fun onPermissionMissing(context: Context) {
        DebugLog.log("NotificationHelper", "notification not posted: POST_NOTIFICATIONS is not granted")
    }
}
