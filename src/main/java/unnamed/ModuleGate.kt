/*
 * Gives Practice actions a single entry point into the ad helper's interstitial call. Every caller
 * passes the same fixed switch string and differs only in the counting key.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.helper.ads.library.core.utils.AdLifecycleUtils

/**
 * The interstitial step before a Practice entry opens its module or screen, counted under [key]:
 * [action] runs once the ad (if one shows) is closed, at once when there is none or for a subscriber.
 */
object ModuleGate {
    fun launch(fragment: Fragment, key: String, action: () -> Unit) {
        AdLifecycleUtils.showInterstitialInFragment(fragment, "app_lovin_interstitial_enable", key, action)
    }
}
