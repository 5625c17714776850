/*
 * Loads one MAX banner view per call and hands it to the caller inside the container that
 * addAdView returns. Load results feed sendAdEvent and the callbacks. Paid impressions feed
 * addRevenue and analytics, and clicks go to log.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import java.lang.ref.WeakReference

/** AppLovin MAX banners of one ad unit (AppLovinBannerAdapter is the MREC). */
class AppLovinBanner(adUnitId: String) : BaseAdAdapter(adUnitId, AdType.BANNER) {

    override fun getNetworkName() = "APP_LOVIN"

    /**
     * If resolveContext gives null, nothing loads and neither callback runs.
     */
    override fun loadAd(contextRef: WeakReference<Context>, onAdLoaded: (View) -> Unit, onLoadFailed: (Int, String) -> Unit) {
        val context = resolveContext(contextRef) ?: return
        val startTime = System.currentTimeMillis()
        val adView = MaxAdView(adUnitId, MaxAdFormat.BANNER)
        // Each paid impression adds a thousand times its revenue through addRevenue and sends the
        // raw figure to AdRevenueReporter.
        adView.setRevenueListener { ad ->
            addRevenue(ad.getRevenue() * 1000)
            AdRevenueReporter.report(this, ad)
        }
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // The load event carries the start time, for its duration, and the loaded ad's
                // revenue times 1000.
                sendAdEvent(AdEvent.LoadState.LOADED, startTime, ad.getRevenue() * 1000)
                onAdLoaded(addAdView(ConstraintLayout(context), adView))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) = onLoadFailed(error.getCode(), adUnitId)
            // A display failure after loading goes to the same failure callback, with MAX's error
            // code and message.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = onLoadFailed(error.getCode(), error.getMessage())
            override fun onAdClicked(ad: MaxAd) = log(":onClick " + ad.getNetworkName())
            override fun onAdDisplayed(ad: MaxAd) = Unit
            override fun onAdHidden(ad: MaxAd) = Unit
            override fun onAdExpanded(ad: MaxAd) = Unit
            override fun onAdCollapsed(ad: MaxAd) = Unit
        })
        adView.loadAd()
    }
}
