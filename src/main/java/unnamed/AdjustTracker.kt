/*
 * Connects the Adjust SDK to the app and turns ad-impression revenue into Adjust events. init must
 * run first. It builds the CumulativeCpmManager and AdjustEventTracker kept in the lateinit
 * fields, starts the SDK, sends attribution and adid callbacks to local storage and
 * SubscriptionManager, and forwards push tokens. onImpression then passes each impression's
 * revenue both to threshold events and to the cumulative manager, whose callback also ends in
 * trackEvent. Every event goes out through trackEvent, which adds the revenue in USD when one is
 * given.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.helper.ads.library.core.notification.AdsFirebaseMessagingService
import com.helper.ads.library.core.utils.CoreSharedPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object AdjustTracker {

    /**
     * Both fields are set only by init, so calling onImpression before init throws on the
     * uninitialized cumulativeCpmManager.
     */
    private lateinit var revenueTracker: AdjustEventTracker
    private lateinit var cumulativeCpmManager: CumulativeCpmManager

    fun init(
            application: Application,
            adjustToken: String,
            reportCompleteEventToken: String?,
            mainActivity: Class<*>,
            onAttribution: (attribution: AdjustAttribution) -> Unit = ::ignoreAttribution
    ) {
        cumulativeCpmManager = CumulativeCpmManager(application)
        revenueTracker =
                AdjustEventTracker(
                        application,
                        cumulativeCpmManager,
                        mainActivity,
                        this::trackRevenueEvent
                )
        // Debuggable builds report to the Adjust sandbox and all other builds to production.
        val environment =
                if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        AdjustConfig.ENVIRONMENT_SANDBOX
                else AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(application, adjustToken, environment)
        config.logLevel = LogLevel.VERBOSE  // enable all logging
        // When the manifest meta-data has no Facebook app id, the config is left without one.
        application.getFacebookAppId()?.let(config::setFbAppId)
        Adjust.initSdk(config)

        Adjust.getAttribution { attribution ->
            handleAttribution(application, onAttribution, attribution)
        }
        Adjust.getAdid(AdjustTracker::onAdid)
        // The completion mark is written even when reportCompleteEventToken is null, in which case
        // no event is sent.
        if (cumulativeCpmManager.shouldReportCompleteEvent()) {
            reportCompleteEventToken?.let { Adjust.trackEvent(AdjustEvent(it)) }
            cumulativeCpmManager.markCompleteEventReported()
        }

        // Forward push token updates to Adjust
        with(ProcessLifecycleOwner.get().lifecycleScope) {
            // Collection lasts as long as the process lifecycle scope; null tokens are skipped and
            // each non-null token is passed to Adjust.
            launch {
                AdsFirebaseMessagingService.tokenStateFlow.collectLatest { token ->
                    if (token != null) {
                        Adjust.setPushToken(token, application)
                    }
                }
            }
        }
    }

    private fun handleAttribution(
            application: Application,
            onAttribution: (AdjustAttribution) -> Unit,
            attribution: AdjustAttribution
    ) {
        // The attribution is stored before the caller's callback runs, so the callback already
        // sees the updated non-organic flag.
        saveAttribution(application, attribution)
        onAttribution(attribution)
        SubscriptionManager.getInstance().reportAttribution(attribution.toMap())
    }

    private fun onAdid(adid: String) {
        DebugLog.log("ADJUST", "adid = $adid")
        SubscriptionManager.getInstance().reportAdid(adid)
    }

    /**
     * The thresholds compare the raw revenue, while the events carry it divided by 1000. For
     * example, revenue 120 fires both events, each with 0.12 USD, and revenue 3 fires neither and
     * only adds 0.003 to the cumulative total.
     */
    fun onImpression(revenue: Double, isCollectEvent3: String?, isCollectEvent4: String?) {
        val revenueInDollars = revenue / 1000.0
        if (isCollectEvent3 != null && revenue >= 5) {
            trackEvent(isCollectEvent3, revenueInDollars)
        }
        if (isCollectEvent4 != null && revenue >= 100) {
            trackEvent(isCollectEvent4, revenueInDollars)
        }

        DebugLog.log("CUMULATIVE_CPM", "on impression $revenueInDollars")
        cumulativeCpmManager.addRevenue(revenueInDollars) { adjustId: String, totalRevenue: Float ->
            trackCumulativeRevenue(adjustId, totalRevenue)
        }
    }

    private fun trackCumulativeRevenue(adjustId: String, totalRevenue: Float) {
        DebugLog.log("CUMULATIVE_CPM", "adjustId= $adjustId, totalRevenue= $totalRevenue")
        trackEvent(adjustId, totalRevenue.toDouble())
    }

    private fun trackRevenueEvent(adjustId: String, totalRevenue: Float) {

        Log.e("adjust_event", "event = $adjustId, revenue = $totalRevenue")
        trackEvent(adjustId, totalRevenue.toDouble())
    }

    /**
     * A null revenue sends the event with no revenue attached.
     */
    private fun trackEvent(adjustId: String, revenue: Double?) {
        val event = AdjustEvent(adjustId)
        revenue?.let { event.setRevenue(revenue, "USD") }
        Adjust.trackEvent(event)
    }

    fun saveAttribution(application: Context, attribution: AdjustAttribution) {
        CoreSharedPreferences.tryInit(application)
        CoreSharedPreferences.setUserNonOrganic(!attribution.isOrganic())
    }

    /**
     * A null network makes the comparison false, so an attribution without a network counts as
     * non-organic.
     */
    private fun AdjustAttribution.isOrganic(): Boolean {
        return network?.trim().equals("Organic", ignoreCase = true)
    }

    /**
     * Returns null when the application has no meta-data bundle or the key is absent.
     */
    private fun Application.getFacebookAppId(): String? {
        val bundle =
                packageManager
                        .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        .metaData
        return bundle?.getString("com.facebook.sdk.ApplicationId")
    }

    private fun ignoreAttribution(attribution: AdjustAttribution) {}
}
