// Stand-in for Facebook Audience Network's AdSettings (com.facebook.android:audience-network-sdk),
// which can't be had here: the settings are kept and go nowhere.
package com.facebook.ads

object AdSettings {
    private var dataProcessingOptions: Array<String> = emptyArray()

    @JvmStatic
    fun setDataProcessingOptions(options: Array<String>) {
        dataProcessingOptions = options
    }
}
