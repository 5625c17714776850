/*
 * Records when the current session began, on the monotonic clock.
 */
package unnamed

import android.os.SystemClock

/** Marks the start of an app session; the splash starts one at each launch. */
class SessionTracker private constructor() {
    /**
     * Zero until start runs; elapsedRealtime ignores wall-clock changes, so differences taken from
     * it stay valid.
     */
    var startedAt = 0L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmField
        val Default = SessionTracker()
    }
}
