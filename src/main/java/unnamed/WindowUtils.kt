/*
 * Lets an activity's content lay out behind the status and navigation bars by turning off decor
 * fitting.
 */
package unnamed

import android.app.Activity
import androidx.core.view.WindowCompat

/** Window set-up of the full-screen start screens: content drawn behind the system bars. */
object WindowUtils {
    @JvmStatic
    fun configure(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
