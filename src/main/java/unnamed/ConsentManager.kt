/*
 * Answers consent requests at once and reads any consent that an earlier form left in the default
 * shared preferences.
 */
package unnamed

import android.app.Activity
import android.content.Context

/**
 * The ad consent step. Google's consent form (User Messaging Platform) can't be had here, so no form
 * is shown and every request answers at once that ads may be requested.
 */
object ConsentManager {
    /**
     * onResult runs synchronously, before this call returns, and always gets true, whatever
     * canShowAd says.
     */
    @JvmStatic
    fun requestConsent(activity: Activity, canShowAd: Boolean, onResult: (Boolean) -> Unit) = onResult(true)

    /** The consent an earlier consent form stored (IAB TCF, purpose 1), or null when there is none. */
    @JvmStatic
    fun readStoredConsent(context: Context): Boolean? =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString("IABTCF_PurposeConsents", null)?.startsWith("1")
}
