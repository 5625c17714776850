/*
 * Lets a screen hand the loading of its ads to the application.
 */
package common

import android.app.Activity

/** An application that loads the ads of a screen whose base asks for them (BaseActivity.needsAdLoading). */
interface AdApplication {
    fun loadAds(activity: Activity)
}
