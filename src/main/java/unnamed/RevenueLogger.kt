/*
 * Sends one analytics event for each ad price reported.
 */
package unnamed

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/** Logs the app's ad revenue to analytics: [price] per mille, as the ad network reports it, sent in USD. */
object RevenueLogger {
    /**
     * A price of 2.5 per mille is logged as value 0.0025, the revenue of a single impression.
     */
    @JvmStatic
    fun log(price: Double) =
        Firebase.analytics.logEvent("ad_revenue", bundleOf("value" to price / 1000.0, "currency" to "USD"))
}
