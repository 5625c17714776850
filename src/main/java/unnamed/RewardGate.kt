/*
 * Declares the reward check that modules call, plus a dialog-based check that reduces the dialog's
 * result to a yes or no.
 */
package unnamed

import android.app.Activity

/**
 * What the Application offers the modules before a rewarded action: a rewarded ad, or the paywall.
 * [callback] gets true once the action may run.
 */
interface RewardGate {
    fun requestRewarded(activity: Activity, preferenceKey: String?, analyticsKey: String, callback: (Boolean) -> Unit)
}

/** The rewarded dialog as a gate: [action] is told whether the reward was earned. */
object AdFlow {
    /**
     * The callback gets true only for a completed showing that earned its reward; any other result
     * gives false.
     */
    @JvmStatic
    fun showAd(activity: Activity, action: (Boolean) -> Unit) =
        RewardedAdFragment.show(activity, "") { result ->
            action(result is RewardedAdFragment.RewardResult.Completed && result.isRewarded)
        }
}
