/*
 * Holds a one-shot finish listener next to the abstract showAd; show only forwards to showAd.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * An ad shown by the splash on its way to the next screen: [show] shows it and opens the next
 * screen after it (or at once when there is none); [complete] tells the splash that it is done.
 */
abstract class AdController {
    private var onFinish: (() -> Unit)? = null

    fun setOnFinishListener(onFinish: () -> Unit) {
        this.onFinish = onFinish
    }

    fun show(activity: FragmentActivity, adKey: String, nextActivity: Class<*>) = showAd(activity, adKey, nextActivity)

    abstract fun showAd(activity: FragmentActivity, adId: String, targetActivity: Class<*>)

    fun complete() {
        // The listener is cleared before it runs, so repeated complete calls finish at most once,
        // and a listener set from inside it is kept.
        val finish = onFinish
        onFinish = null
        finish?.invoke()
    }
}
