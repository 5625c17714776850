/*
 * One process-wide switch, true at every start, read by isAdOn and written through setEnabled or
 * update. The type aliases and instance let other names reach the same object.
 */
package unnamed

import android.content.Context

/**
 * Whether ads are on at all in this process. They are turned off for subscribers (by the splash and
 * on a purchase); nothing turns them back on until the next start.
 */
object AdsVisibilityGate {
    /**
     * Volatile, so a write on one thread is seen by later reads on any other thread.
     */
    @Volatile
    private var adOn = true

    @JvmStatic
    fun isAdOn() = adOn

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        adOn = enabled
    }

    @JvmStatic
    fun update(context: Context, enabled: Boolean) = setEnabled(context, enabled)

    /** This object, for callers that reach it as AdSettings.instance. */
    @JvmStatic
    val instance: AdsVisibilityGate
        get() = this
}

typealias AdSettings = AdsVisibilityGate
typealias AdsConfig = AdsVisibilityGate
typealias AdsAvailability = AdsVisibilityGate
