/*
 * Every check returns a fixed answer, so whatever gating callers build on it comes down to debug
 * logging under AD_TRACKER.
 */
package unnamed

import com.applovin.mediation.MaxAd

/**
 * Decides per ad format and placement whether a loaded ad may show, or should be dropped and loaded
 * again, and logs what was loaded and shown. No filter is configured, so every ad is kept and may
 * show.
 */
object AdTracker {
    class Info(val format: String, val adType: AdType)

    /**
     * Without a placement the format falls back to the ad type's name, for example BANNER.
     */
    fun createInfo(adType: AdType, placement: String?) = Info(placement ?: adType.name, adType)

    fun canShow(info: Info) = true

    fun isFiltered(ad: MaxAd) = false

    fun shouldReload(ad: MaxAd, adType: AdType) = false

    fun shouldSkipShow(ad: MaxAd, adType: AdType, placement: String?) = false

    /**
     * For example, track("home", BANNER, "APP_LOVIN", "display") logs "display BANNER home from
     * APP_LOVIN".
     */
    fun track(format: String, adType: AdType, networkName: String, action: String) =
        AdLogger.debug("AD_TRACKER", "$action $adType $format from $networkName")

    fun trackDisplay(adType: AdType, placement: String?, ad: MaxAd) =
        track(placement ?: adType.name, adType, ad.getNetworkName(), "display")
}
