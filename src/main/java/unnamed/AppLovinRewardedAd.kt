/*
 * Loads a MAX rewarded ad and gives the caller the ad object itself as the loaded result. It then
 * shows the ad from that object under a new listener. The reward reaches onUserRewarded from
 * either listener, revenue goes to addRevenue and analytics, and applyResult destroys the ad.
 */
package unnamed

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import java.lang.ref.WeakReference

/** AppLovin MAX rewarded ads of one ad unit. */
class AppLovinRewardedAd(adUnitId: String) : RewardedAd(adUnitId) {

    override fun getNetworkName() = "APP_LOVIN"

    override fun loadAd(activityRef: WeakReference<Activity>, onLoaded: (Any) -> Unit, onFailed: (Int, String) -> Unit) {
        val startTime = System.currentTimeMillis()
        val rewardedAd = MaxRewardedAd.getInstance(adUnitId)
        // The MAX ad holds one listener at a time, so this one serves until loadAndShow sets its
        // own.
        rewardedAd.setListener(object : AdLoadListener(), MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                sendAdEvent(AdEvent.LoadState.LOADED, startTime, ad.getRevenue() * 1000)
                // Passes on the MaxRewardedAd itself; loadAndShow later casts loaded.ad back to
                // it.
                onLoaded(rewardedAd)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) = onFailed(error.getCode(), error.getMessage())

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) = onUserRewarded()
        })
        // Set once at load time and not replaced at show, so revenue from the shown ad is still
        // counted.
        rewardedAd.setRevenueListener { ad ->
            addRevenue(ad.getRevenue() * 1000)
            AdRevenueReporter.report(this, ad)
        }
        rewardedAd.loadAd()
    }

    /**
     * The ad must already be loaded. Swapping the listener drops the load callbacks and routes
     * display, click, close and reward events here.
     */
    override fun loadAndShow(loaded: AdActivityHost.Loaded, activity: Activity, placement: String?, onDismiss: () -> Unit) {
        val rewardedAd = loaded.ad as MaxRewardedAd
        rewardedAd.setListener(object : AdClickListener(), MaxRewardedAdListener {
            override fun onAdDisplayed(ad: MaxAd) = AdTracker.trackDisplay(getAdType(), placement, ad)
            override fun onAdClicked(ad: MaxAd) = log(":onClicked APP_LOVIN")
            override fun onAdHidden(ad: MaxAd) = onDismiss()
            // A failed display also calls onDismiss, so the caller moves on just as it would after
            // a close.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = onDismiss()
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) = onUserRewarded()
        })
        rewardedAd.showAd(placement, activity)
    }

    override fun applyResult(ad: Any) = (ad as MaxRewardedAd).destroy()
}
