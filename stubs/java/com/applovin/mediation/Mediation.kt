// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which can't be had here: the types the app's
// ad code uses. No ad is ever served: every load answers "no fill" (see ads/Ads.kt).
package com.applovin.mediation

import android.os.Handler
import android.os.Looper

interface MaxAd {
    fun getRevenue(): Double
    fun getRevenuePrecision(): String
    fun getNetworkName(): String
}

interface MaxError {
    fun getCode(): Int
    fun getMessage(): String
}

interface MaxReward

class MaxAdFormat private constructor(val label: String) {
    companion object {
        /**
         * Only BANNER and MREC exist here; AppLovin's MaxAdFormat also defines others, such as
         * INTERSTITIAL, REWARDED and NATIVE.
         */
        @JvmField val BANNER = MaxAdFormat("BANNER")
        @JvmField val MREC = MaxAdFormat("MREC")
    }
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

class MaxSegment(val key: Int, val values: List<Int>)

class MaxSegmentCollection private constructor(val segments: List<MaxSegment>) {
    class Builder {
        private val segments = mutableListOf<MaxSegment>()
        fun addSegment(segment: MaxSegment) = apply { segments += segment }
        fun build() = MaxSegmentCollection(segments)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

/** Every load ends here: "no fill" (code 204), answered on the main thread as the SDK does. */
internal object NoFill : MaxError {
    override fun getCode() = 204
    override fun getMessage() = "No fill"
    fun post(answer: () -> Unit) {
        Handler(Looper.getMainLooper()).post(answer)
    }
}
