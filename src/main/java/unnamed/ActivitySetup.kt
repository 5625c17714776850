/*
 * Passes the activity to the Application when the Application implements PromoProvider; otherwise
 * the safe cast yields null and nothing happens.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity

/** Hands the main activity to the Application once it is created (PromoProvider.bindActivity). */
object ActivitySetup {
    @JvmStatic
    fun setUp(activity: AppCompatActivity) {
        (activity.application as? PromoProvider)?.bindActivity(activity)
    }
}
