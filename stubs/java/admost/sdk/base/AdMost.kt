// Stand-in for AdMost (admost.sdk), which can't be had here: it starts at once, tracks nothing and
// has no consent string to give.
package admost.sdk.base

import android.app.Activity
import admost.sdk.listener.AdMostInitListener

class AdMostConfiguration private constructor(val appId: String) {
    class Builder(activity: Activity, private val appId: String) {
        fun build() = AdMostConfiguration(appId)
    }
}

class AdMost private constructor() {
    fun interface PrivacyConsentListener {
        fun onConsentResult(consent: String?)
    }

    fun init(configuration: AdMostConfiguration, listener: AdMostInitListener) = listener.onInitCompleted()

    fun trackIAP(productId: String?, currency: String?, price: Double, transactionId: String?, tags: Array<String>, isTest: Boolean) = Unit

    fun setPrivacyConsentListener(activity: Activity, listener: PrivacyConsentListener) = listener.onConsentResult(null)

    companion object {
        private val instance = AdMost()

        @JvmStatic fun getInstance() = instance
    }
}
