// Stand-in for AppLovin MAX native ads, which can't be had here: a load answers "no fill".
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.NoFill

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) = Unit
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) = Unit
    open fun onNativeAdClicked(ad: MaxAd) = Unit
    open fun onNativeAdExpired(ad: MaxAd) = Unit
}

class MaxNativeAdViewBinder private constructor(val layoutResId: Int) {
    class Builder(private val layoutResId: Int) {
        fun build() = MaxNativeAdViewBinder(layoutResId)
    }
}

class MaxNativeAdView(binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context)

class MaxNativeAdLoader(private val adUnitId: String) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    /**
     * The listener is ignored, where AppLovin MAX keeps it and reports each ad's revenue to it.
     */
    fun setRevenueListener(listener: MaxAdRevenueListener?) = Unit

    fun setExtraParameter(key: String, value: String?) = Unit

    fun loadAd() = loadAd(null)

    fun loadAd(view: MaxNativeAdView?) = NoFill.post { listener?.onNativeAdLoadFailed(adUnitId, NoFill) }

    /** A destroyed loader reports nothing more. */
    fun destroy() {
        listener = null
    }

    fun destroy(ad: MaxAd?) = Unit
}
