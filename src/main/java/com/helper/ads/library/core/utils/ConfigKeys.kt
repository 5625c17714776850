/*
 * A Parcelable holder that lets an intent carry the four nullable flag names to a launched module.
 * writeToParcel writes them in a fixed order, and CREATOR reads them back in that same order.
 */
package com.helper.ads.library.core.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * The remote-config flag names that a launched module reads for its ads (medium rectangle, native,
 * interstitial, rewarded). The launcher puts it in the intent under [CREATOR.extraKey].
 */
class ConfigKeys(
    val mRecEnableKey: String?,
    val nativeEnableKey: String?,
    val interstitialEnableKey: String?,
    val rewardedEnableKey: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, or each key lands in the
     * wrong field; writeString keeps a null as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mRecEnableKey)
        dest.writeString(nativeEnableKey)
        dest.writeString(interstitialEnableKey)
        dest.writeString(rewardedEnableKey)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConfigKeys> {
        /** The intent extra that carries the keys. */
        @JvmStatic
        fun extraKey(): String = "config_keys"

        override fun createFromParcel(source: Parcel): ConfigKeys =
            ConfigKeys(source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<ConfigKeys?> = arrayOfNulls(size)
    }
}
