/*
 * Answers the ad layer's connectivity question with the older NetworkInfo API, which is why the
 * deprecation warning is suppressed.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** Facts about the device that the ad layer asks for. */
object CoreInfoUtils {
    /** Whether the device has a connected network, so that an ad could load. */
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        // A missing ConnectivityManager, or no active network, reads as offline.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
