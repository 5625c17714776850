/*
 * Tracks, for each ad object, whether the user earned a reward since the last reset.
 */
package unnamed

/** A rewarded ad: [isReady] tells whether the last showing earned its reward, [reset] clears that. */
abstract class RewardedAd(adUnitId: String) : AdDisplay(adUnitId) {
    private var rewarded = false

    override fun getAdType() = AdType.REWARDED

    /**
     * Set when a showing earns its reward, and stays true until reset.
     */
    fun onUserRewarded() {
        rewarded = true
    }

    fun isReady() = rewarded

    fun reset() {
        rewarded = false
    }
}

typealias LoadedRewarded = RewardedAd
