/*
 * Connects the splash screen to the shared ad controller: it starts the show-then-open flow with
 * an optional remote timeout and ends the splash step through complete.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * The splash interstitial: it is loaded within the remote timeout ([timeoutKey], in seconds; unset
 * leaves the ad's own), shown, and then the next screen opens and the splash finishes.
 */
class InterstitialSplashAd(
    private val adUnitManager: BaseAdController,
    private val timeoutKey: String?
) : AdController() {

    override fun showAd(activity: FragmentActivity, adId: String, targetActivity: Class<*>) {
        // A missing key and a configured 0 both become null, so no timeout is passed; a configured
        // 5 passes 5.
        val timeout = timeoutKey?.let { RemoteConfigManager.getLong(it) }?.takeIf { it != 0L }
        adUnitManager.showInterstitialThenOpen(activity, activity, adId, timeout, "splash", targetActivity)
        // The splash is done when the ad is about to show, or at once when there is none.
        (adUnitManager.getInterstitialAd(activity, adId, null) { complete() } as? InterstitialAdBase)
            ?.setOnBeforeShow { complete() }
    }
}
