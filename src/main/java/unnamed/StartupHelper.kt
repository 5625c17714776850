/*
 * Passes the current ad on/off state to the ad manager through one shared instance.
 */
package unnamed

import android.app.Activity

/**
 * The splash's step between consent and the ad network's start: the network is told whether ads may
 * be requested (not while ads are off, as for subscribers), which it must know before it starts.
 */
class StartupHelper private constructor() {
    /**
     * isAdOn is read at call time, so a later change to the ad state reaches the manager only
     * through another call.
     */
    fun start(activity: Activity) = AdManagerProvider.getInstance().canRequestAds(AdsVisibilityGate.isAdOn())

    companion object {
        private val instance = StartupHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
