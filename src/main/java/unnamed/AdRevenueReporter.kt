/*
 * Turns one paid MAX impression into an analytics event that joins the ad's network and revenue
 * with the unit's format name and id.
 */
package unnamed

import androidx.core.os.bundleOf
import com.applovin.mediation.MaxAd
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/** Reports a paid impression to analytics as Firebase's ad_impression event. */
object AdRevenueReporter {
    /**
     * value is the impression's revenue as MAX gives it, not the thousandfold figure that the ad
     * classes pass to addRevenue.
     */
    @JvmStatic
    fun report(unit: AdUnitBase, ad: MaxAd) =
        Firebase.analytics.logEvent(
            "ad_impression",
            bundleOf(
                "ad_platform" to "appLovin",
                "ad_source" to ad.getNetworkName(),
                "ad_format" to unit.getAdType().name,
                "ad_unit_name" to unit.adUnitId,
                "value" to ad.getRevenue(),
                "currency" to "USD"
            )
        )
}
