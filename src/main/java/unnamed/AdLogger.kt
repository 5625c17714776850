/*
 * Four thin level wrappers over android.util.Log that share one fallback, so callers may pass a
 * null tag at any level.
 */
package unnamed

import android.util.Log

/** The ad layer's log: Logcat under the tag (or "ADS"). */
object AdLogger {
    fun debug(tag: String?, message: String) {
        Log.d(tag ?: "ADS", message)
    }

    fun info(tag: String?, message: String) {
        Log.i(tag ?: "ADS", message)
    }

    fun warn(tag: String?, message: String) {
        Log.w(tag ?: "ADS", message)
    }

    fun error(tag: String?, message: String) {
        Log.e(tag ?: "ADS", message)
    }
}
