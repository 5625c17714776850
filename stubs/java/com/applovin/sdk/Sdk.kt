// Stand-in for the AppLovin SDK core (com.applovin:applovin-sdk), which can't be had here: it starts
// at once and reports itself ready; it never serves an ad (see com/applovin/mediation).
package com.applovin.sdk

import android.content.Context
import com.applovin.mediation.MaxSegmentCollection

class AppLovinSdkSettings internal constructor() {
    fun setCreativeDebuggerEnabled(enabled: Boolean) = Unit
    fun setVerboseLogging(enabled: Boolean) = Unit
    fun setUserIdentifier(userId: String?) = Unit
}

interface AppLovinSdkConfiguration

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String) {
    class Builder internal constructor(private val sdkKey: String) {
        fun setMediationProvider(provider: String) = this
        fun setSegmentCollection(collection: MaxSegmentCollection) = this
        fun setTestDeviceAdvertisingIds(ids: List<String>) = this
        fun build() = AppLovinSdkInitializationConfiguration(sdkKey)
    }

    companion object {
        @JvmStatic fun builder(sdkKey: String) = Builder(sdkKey)
    }
}

class AppLovinSdk private constructor() {
    private val settings = AppLovinSdkSettings()

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    fun getSettings() = settings

    /**
     * The listener is called at once, on the caller's thread and before initialize returns, where
     * the AppLovin SDK calls it only after its setup has finished.
     */
    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) =
        listener.onSdkInitialized(object : AppLovinSdkConfiguration {})

    fun showMediationDebugger() = Unit

    companion object {
        private val instance = AppLovinSdk()

        /** The application context the SDK was reached with; view ads are made on it. */
        internal var context: Context? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk {
            this.context = context.applicationContext
            return instance
        }
    }
}

object AppLovinPrivacySettings {
    @JvmStatic fun setHasUserConsent(hasUserConsent: Boolean) = Unit
}

object AppLovinSdkUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        AppLovinSdk.getInstance(context)
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
