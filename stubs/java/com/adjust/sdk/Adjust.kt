// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), which can't be had here: it takes the
// configuration and the events and sends nothing. No attribution and no Adjust id ever arrive, so
// their listeners are never called.
package com.adjust.sdk

import android.content.Context

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
    var fbAppId: String? = null
        private set

    fun setFbAppId(fbAppId: String) {
        this.fbAppId = fbAppId
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

class AdjustEvent(val eventToken: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }
}

class AdjustAttribution {
    /**
     * Only network is carried here, whereas Adjust's AdjustAttribution also has fields such as
     * campaign, adgroup and creative.
     */
    @JvmField var network: String? = null

    fun toMap(): Map<String?, Any?> = mapOf("network" to network)
}

fun interface OnAttributionReadListener {
    fun onAttributionRead(attribution: AdjustAttribution)
}

fun interface OnAdidReadListener {
    fun onAdidRead(adid: String)
}

object Adjust {
    @JvmStatic fun initSdk(config: AdjustConfig) = Unit
    @JvmStatic fun trackEvent(event: AdjustEvent) = Unit
    @JvmStatic fun setPushToken(token: String, context: Context) = Unit
    @JvmStatic fun getAttribution(listener: OnAttributionReadListener) = Unit
    @JvmStatic fun getAdid(listener: OnAdidReadListener) = Unit
}
