/*
 * Keeps one ad object per format and unit id, made by the network from AdManagerProvider on the
 * first request and handed back on later ones, plus a request counter. init must run at start so
 * the network exists and the counter is at zero. Callers reach the single instance through
 * getInstance.
 */
package unnamed

import android.content.Context

/**
 * The ad objects of this process, one per format and ad unit id, made by the ad network
 * (AdManagerProvider), so that every controller of a unit shares its loaded ad; and the count of
 * interstitial requests that the show frequency is measured against.
 */
class AdManager private constructor() {
    /**
     * Keyed by format prefix and unit id, for example "interstitial:abc", so one id used for two
     * formats gives two objects. Each cast relies on its prefix holding only objects of its own
     * type.
     */
    private val ads = HashMap<String, Any>()
    private var clickCount = 0L

    /** Readies the ads for a new start: the network is made and the request count starts over. */
    fun init() {
        AdManagerProvider.getInstance()
        clearClickFrequency()
    }

    /** Opens the ad network's debug panel. */
    fun open(context: Context) = AdManagerProvider.getInstance().showDebuggerPanel(context)

    fun appOpenAd(adUnitId: String): AppOpenAd =
        ads.getOrPut("app_open:$adUnitId") { AdManagerProvider.getInstance().createAppOpen(adUnitId) } as AppOpenAd

    fun interstitialAd(adUnitId: String): VelocityTrackingSource =
        ads.getOrPut("interstitial:$adUnitId") { AdManagerProvider.getInstance().createInterstitial(adUnitId) } as VelocityTrackingSource

    fun rewardedAd(adUnitId: String): RewardedAd =
        ads.getOrPut("rewarded:$adUnitId") { AdManagerProvider.getInstance().createRewarded(adUnitId) } as RewardedAd

    /** Counts one more interstitial request and gives the count. */
    fun nextClick() = ++clickCount

    fun clearClickFrequency() {
        clickCount = 0
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
