// Stand-in for AppLovin MAX's full-screen and view ads, which can't be had here: each load answers
// "no fill", so nothing is ever shown and the app's flows go on to their next step.
package com.applovin.mediation.ads

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.NoFill
import com.applovin.sdk.AppLovinSdk

open class MaxFullscreenAd internal constructor(private val adUnitId: String) {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) = Unit

    fun setExtraParameter(key: String, value: String?) = Unit

    fun loadAd() = NoFill.post { listener?.onAdLoadFailed(adUnitId, NoFill) }

    /**
     * Always false here, whereas AppLovin's isReady turns true once a load succeeds, which this
     * stub never reports.
     */
    fun isReady() = false

    fun destroy() {
        listener = null
    }
}

class MaxInterstitialAd(adUnitId: String) : MaxFullscreenAd(adUnitId) {
    fun showAd(placement: String?, activity: Activity) = Unit
}

class MaxAppOpenAd(adUnitId: String) : MaxFullscreenAd(adUnitId) {
    fun showAd(placement: String?) = Unit
}

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId) {
    fun setListener(listener: MaxRewardedAdListener?) = setListener(listener as MaxAdListener?)

    fun showAd(placement: String?, activity: Activity) = Unit

    companion object {
        @JvmStatic fun getInstance(adUnitId: String) = MaxRewardedAd(adUnitId)
    }
}

/** A view ad: a view in its own right, made on the context the SDK was started with. */
class MaxAdView(private val adUnitId: String, format: MaxAdFormat) : FrameLayout(AppLovinSdk.context!!) {
    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) = Unit

    fun setExtraParameter(key: String, value: String?) = Unit

    fun loadAd() = NoFill.post { listener?.onAdLoadFailed(adUnitId, NoFill) }
}
