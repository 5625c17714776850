/*
 * One static entry point for debug logging, which Java callers reach as DebugLog.log because of
 * JvmStatic.
 */
package unnamed

import android.util.Log

/** The helper library's debug log: one line to Logcat under the tag (or "DebugLog"). */
object DebugLog {
    @JvmStatic
    fun log(tag: String?, message: String) {
        Log.d(tag ?: "DebugLog", message)
    }
}
