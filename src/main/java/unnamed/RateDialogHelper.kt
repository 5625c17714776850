/*
 * Decides when to show a rating dialog and passes its outcome to a RateResultListener. requestRate
 * first checks the stored rate count, and if any rating was saved it answers at once with
 * DoneBefore or BadRate. Otherwise shouldRate bumps a per-key counter in the companion's in-memory
 * map and compares it with thresholds from RemoteConfigManager. When the dialog is due,
 * showRateDialog registers a fragment result listener and then shows the dialog from createDialog.
 * handleResult decodes the returned bundle and either answers right away or defers through
 * registerResultObserver. The counters are shared by every helper instance and last only as long
 * as the process.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.launch

abstract class RateDialogHelper {
    fun interface RateResultListener {
        fun onRateResult(result: RateDialog.RateResult)
    }

    companion object {
        /**
         * Holds the number of calls for each canShowRateKey, with a null key stored under
         * "default".
         */
        private val rateCounts = mutableMapOf<String, Int>()

        /**
         * A null key zeroes every counter already present, while a non-null key is set to zero and
         * added to the map if it was missing.
         */
        fun resetCount(key: String?) {
            if (key != null) {
                rateCounts[key] = 0
            } else {
                rateCounts.keys.toList().forEach {
                    rateCounts[it] = 0
                }
            }
        }

        private fun shouldRate(canShowRateKey: String?, showRateKey: String, showPerKey: String?): Boolean {
            val key = canShowRateKey ?: "default"
            // The counter is incremented before the check, so the first request is count 1 and a
            // count of 0 never occurs.
            val counter = (rateCounts[key] ?: 0) + 1
            rateCounts[key] = counter
            // Without showPerKey the threshold is 0, which every count passes, so only the repeat
            // rule decides; with a rate of 5 that means counts 5, 10, 15 and so on.
            val tr = if (showPerKey != null) {
                RemoteConfigManager.getLong(showPerKey)
            } else {
                0L
            }
            val rate = RemoteConfigManager.getLong(showRateKey)
            val count = counter.toLong()
            // A zero rate value never repeats.
            val isRepeat = rate != 0L && count % rate == 0L
            // Shows on the call whose count equals the threshold and on every later multiple of
            // the rate. With a threshold of 3 and a rate of 5, counts 3, 5, 10 and 15 show and
            // counts 1, 2 and 4 do not.
            return count >= tr && (count == tr || isRepeat)
        }

        fun handleResult(
            helper: RateDialogHelper,
            fragment: Fragment,
            listener: RateResultListener,
            requestKey: String,
            resultBundle: Bundle
        ) {
            when {
                // Results under any other request key are ignored, and the listener stays
                // registered.
                requestKey == "rate_dialog_result_key" -> {
                    // A bundle that can't be decoded counts as NotEnough.
                    val rateResult = RateDialog.RateResult.fromBundle(resultBundle)
                        ?: RateDialog.RateResult.NotEnough
                    // If the result says the user was sent to the store, the answer waits in
                    // registerResultObserver until the fragment pauses and resumes again.
                    if (rateResult.isNavigatedStore) {
                        helper.registerResultObserver(fragment, rateResult, listener)
                    } else {
                        listener.onRateResult(rateResult)
                    }

                    // Removing the listener after one result means a later result under the same
                    // key no longer reaches this callback.
                    fragment.clearFragmentResultListener("rate_dialog_result_key")
                    return
                }
            }
        }
    }

    /**
     * Kiểm tra điều kiện dựa vào số lần đã rate trong SharedPreferences.
     * Trả true nếu đã xử lý (bad rate hoặc đã rate) và không cần show dialog nữa
     */
    fun checkRateCount(context: Context?, listener: RateResultListener): Boolean {
        // Without a context nothing is checked, and the caller goes on to the counter logic.
        if (context == null) return false
        CoreSharedPreferences.tryInit(context)
        val rated = CoreSharedPreferences.rateCount
        if (rated > 0) {
            // A count above 3 is reported as DoneBefore and a count from 1 to 3 as BadRate; in
            // both cases the dialog is skipped.
            if (rated > 3) {
                listener.onRateResult(RateDialog.RateResult.DoneBefore(rated))
            } else {
                listener.onRateResult(RateDialog.RateResult.BadRate(rated))
            }
            return true
        }
        return false
    }

    abstract fun createDialog(): RateDialog

    fun registerResultObserver(
        lifecycleOwner: LifecycleOwner,
        result: RateDialog.RateResult,
        listener: RateResultListener
    ) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            // The pause is taken as the user leaving. The coroutine waits until the owner is
            // resumed again and then reports, and the observer removes itself so the result is
            // sent once. If the owner is destroyed first, lifecycleScope cancels the coroutine and
            // nothing is sent.
            override fun onPause(owner: LifecycleOwner) {
                lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.lifecycle.withResumed {
                        listener.onRateResult(result)
                    }
                }
                lifecycleOwner.lifecycle.removeObserver(this)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        })
    }

    fun showRateDialog(fragment: Fragment, listener: RateResultListener) {
        Firebase.analytics
            .logEvent("rate_scenario_start", null)
        // Clearing any stored result first stops an earlier dialog's outcome from reaching the new
        // listener as soon as it is registered.
        fragment.clearFragmentResult("rate_dialog_result_key")
        fragment.setFragmentResultListener("rate_dialog_result_key") { requestKey, resultBundle ->
            handleResult(this, fragment, listener, requestKey, resultBundle)
        }
        val dialog = createDialog()
        // The dialog is shown on the same parent manager the result listener was registered on, so
        // a result set there under rate_dialog_result_key reaches handleResult.
        dialog.show(fragment.parentFragmentManager, "RATE_DIALOG")
    }

    fun requestRate(
        fragment: Fragment,
        canShowRateKey: String?,
        showRateKey: String,
        showPerKey: String?,
        listener: RateResultListener
    ) {
        // A stored rating answers the listener and ends the request before the counter is
        // advanced.
        if(checkRateCount(fragment.context, listener)) return
        if (Companion.shouldRate(canShowRateKey, showRateKey, showPerKey)) {
            showRateDialog(fragment, listener)
        } else {
            // A request that isn't due still gets an answer, NotEnough.
            listener.onRateResult(RateDialog.RateResult.NotEnough)
        }
    }
}
