/*
 * Error callback that prints the stack trace of any non-null error.
 */
package unnamed

import com.selnodex.utils.ErrorCallback

val LoggingErrorCallback = ErrorCallback {
    it?.printStackTrace()
}
