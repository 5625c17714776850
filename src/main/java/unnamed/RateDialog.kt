package unnamed

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.CoreSharedPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base class for showing Rate Dialog to users and collecting their ratings.
 *
 * This class handles rating submission and opens the Google Play Store
 * if the user gives 4 stars or more (by default).
 *
 * Subclasses must implement how the rating UI reacts and how delays
 * are applied to star rating actions by overriding:
 * - [publishAction]: receives the current [RateAction] after a rating is selected;
 * - [lowRateDelay]: a delay applied after a low rating is selected;
 * - [highRateDelay]: a delay applied after a high rating is selected.
 *
 * Optionally, the following properties can be overridden to customize behavior:
 * - [minRating]: the minimum rating (inclusive) to be considered "high";
 * - [storeAllowed]: whether the user should be redirected to the Play Store for high ratings;
 * - [storeOnly]: whether low ratings stop after [RateAction.Idle] without reporting a result.
 */
abstract class RateDialog : DialogFragment() {

    /**
     * Represents the state of user interaction with the rating UI.
     *
     * [RateAction] is used by [publishAction] to inform the UI of the current rating action.
     *
     * @see publishAction
     */
    sealed interface RateAction {
        /** Published first when a rating below [minRating] is selected. */
        object Idle : RateAction

        /** Carries a selected rating. */
        data class Rate(val rate: Int) : RateAction

        /** Represents a loading state after a low rating, before any delay is applied. */
        object Loading : RateAction

        /** Complete state after the user selects a high rating. */
        data class Complete(val rate: Int) : RateAction
    }

    /**
     * Represents the result of a completed rating scenario.
     *
     * This sealed class defines the possible outcomes of a user's interaction
     * with the rating flow.
     *
     * @see reportResult
     */
    sealed class RateResult {
        /** User cancelled the rating dialog. */
        object Dismissed : RateResult()

        /** Rating was done before, with [rate] stars. */
        data class DoneBefore(val rate: Int) : RateResult()

        /**
         * Carries no rating; toBundle writes only its type code, 4.
         */
        object NotEnough : RateResult()

        /** User selected a rating below [minRating] and did not navigate to the store. */
        data class BadRate(val rate: Int) : RateResult()

        /** User completed the scenario with a rating equal to or higher than [minRating]; [navigatedStore] tells whether the store was opened. */
        data class Completed(val rate: Int, val navigatedStore: Boolean) : RateResult()

        /** Converts this result to a [Bundle] for use with Fragment Result API. */
        fun toBundle(): Bundle {
            /**
             * The numeric type codes do not follow declaration order and must stay in sync with
             * fromBundle: 0 Dismissed, 1 BadRate, 2 Completed, 3 DoneBefore, 4 NotEnough.
             */
            return when (this) {
                is Dismissed -> Bundle().apply {
                    putInt(RESULT_TYPE_KEY, 0)
                }

                is DoneBefore -> Bundle().apply {
                    putInt(RESULT_TYPE_KEY, 3)
                    putInt(RESULT_VALUE_KEY, rate)
                }

                is NotEnough -> Bundle().apply {
                    putInt(RESULT_TYPE_KEY, 4)
                }

                is BadRate -> Bundle().apply {
                    putInt(RESULT_TYPE_KEY, 1)
                    putInt(RESULT_VALUE_KEY, rate)
                }

                is Completed -> Bundle().apply {
                    putInt(RESULT_TYPE_KEY, 2)
                    putInt(RESULT_VALUE_KEY, rate)
                    putBoolean(RESULT_NAVIGATED_STORE_KEY, navigatedStore)
                }
            }
        }

        /** Returns true if user was redirected to the store under a [Completed] result. */
        val isNavigatedStore: Boolean get() = this is Completed && navigatedStore

        companion object {
            /** Converts a [Fragment Result Bundle][Bundle] back to a [RateResult] instance, or null if the bundle is not valid. */
            fun fromBundle(bundle: Bundle): RateResult? {
                // containsKey guards are needed because getInt and getBoolean return 0 or false
                // for a missing key, so a bundle without a type would otherwise read as Dismissed.
                val type = if (bundle.containsKey(RESULT_TYPE_KEY)) bundle.getInt(RESULT_TYPE_KEY) else null
                val rate = if (bundle.containsKey(RESULT_VALUE_KEY)) bundle.getInt(RESULT_VALUE_KEY) else null
                val navigateStore = if (bundle.containsKey(RESULT_NAVIGATED_STORE_KEY)) bundle.getBoolean(RESULT_NAVIGATED_STORE_KEY) else null

                return when (type) {
                    0 -> Dismissed
                    1 -> rate?.let { BadRate(it) }
                    // Completed needs both the rate and the store flag; if either is absent the
                    // bundle is treated as invalid and null is returned.
                    2 -> if (rate != null && navigateStore != null) {
                        Completed(rate, navigateStore)
                    } else null

                    3 -> rate?.let { DoneBefore(it) }
                    4 -> NotEnough

                    else -> null
                }
            }
        }
    }

    /**
     * Specifies how long to wait after a rating is selected.
     *
     * Use [DelayPolicy.Wait] to apply a delay.
     * This value determines when the result for the selected rating is reported.
     */
    sealed interface DelayPolicy {
        /** Represents a duration to wait, in milliseconds. */
        data class Wait(val duration: Long) : DelayPolicy
    }

    /**
     * When true, a rating below [minRating] only publishes [RateAction.Idle]
     * and reports no result.
     */
    open val storeOnly: Boolean = false

    /**
     * Called to publish the current [RateAction] to the UI layer.
     *
     * @param action the action representing the user's interaction with the rating UI.
     * @see [RateAction]
     */
    abstract fun publishAction(action: RateAction)

    /**
     * Delay applied before reporting [RateResult.BadRate] for ratings below [minRating].
     */
    abstract val lowRateDelay: DelayPolicy

    /**
     * Delay used for high star rates ([minRating] or higher).
     * After this delay, user is redirected to the store if [storeAllowed] is true.
     */
    abstract val highRateDelay: DelayPolicy

    /**
     * Optional minimum rating considered "good", defaults to 4 stars.
     * Ratings greater than or equal to this value will trigger the store redirect.
     */
    open val minRating: Int = 4

    /**
     * Optional config flag to determine whether store redirection is allowed.
     * Disable this to show rating UI without sending the user to the Play Store.
     */
    open val storeAllowed: Boolean = true

    /**
     * Holds the last rating passed to onRateSelected; null until a rating is selected.
     */
    private var selectedRate: Int? = null

    /**
     * Opens the Play Store page of the app.
     *
     * - If the Google Play Store app is installed, it navigates to the store page directly.
     * - Otherwise, it opens the Play Store page in a browser.
     */
    fun openStore() {
        // The event is logged before the context and check, so it is recorded even when no
        // activity is started.
        Firebase.analytics.logEvent("rate_navigate_store", null)
        context?.run {
            if (!PremiumChecker.check(this)) {
                return@run
            }
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=$packageName".toUri()
                    ).apply {
                        setPackage("com.android.vending")
                    }
                )
            } catch (_: ActivityNotFoundException) {
                // This fallback runs only when no activity handles the market URI with the store
                // package; its own failure is not caught.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
                )
            }
        }
    }

    internal fun onRateSelected(rate: Int) {
        selectedRate = rate

        context?.run {
            if (!PremiumChecker.check(this)) {
                return@run
            }
            // tryInit runs only when a context exists and the check passes, while setRateCount
            // below runs in every case.
            CoreSharedPreferences.tryInit(this)
        }
        CoreSharedPreferences.setRateCount(rate)

        Firebase.analytics.logEvent("rate_scenario_submit_rate", bundleOf("rate" to rate))

        // With the default minRating of 4, ratings 1 to 3 take the low path and 4 or 5 take the
        // high path.
        if (rate < minRating) {
            // Idle is published before the storeOnly check, so the UI receives it even when the
            // flow stops here without a result.
            publishAction(RateAction.Idle)
            if (storeOnly) {
                return
            }
            publishAction(RateAction.Loading)
            (lowRateDelay as? DelayPolicy.Wait)?.let { wait ->
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(wait.duration)
                    reportResult(RateResult.BadRate(rate))
                }
            }
        } else {
            publishAction(RateAction.Complete(rate))
            (highRateDelay as? DelayPolicy.Wait)?.let { wait ->
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(wait.duration)
                    if (storeAllowed) {
                        openStore()
                    }
                    // The navigatedStore flag always equals storeAllowed, whatever openStore ends
                    // up doing.
                    reportResult(RateResult.Completed(rate, storeAllowed))
                }
            }
        }
    }

    /**
     * Called when the dialog is canceled.
     *
     * It reports a [RateResult.Dismissed] result.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Cancelling by back press or an outside touch reports Dismissed through the same path as
        // every other result.
        reportResult(RateResult.Dismissed)
    }

    /**
     * Logs the result, updates the last rate day, publishes the result under
     * [FRAGMENT_RESULT_KEY] and dismisses the dialog.
     */
    fun reportResult(result: RateResult) {
        val rateStr = when (result) {
            is RateResult.Completed -> "completed"
            is RateResult.BadRate -> "bad_rate"
            is RateResult.NotEnough -> "not_enough"
            is RateResult.DoneBefore -> "done_before"
            is RateResult.Dismissed -> "dismissed"
        }

        // Results that carry no rating are logged with -1.
        val rate = when (result) {
            is RateResult.Completed -> result.rate
            is RateResult.BadRate -> result.rate
            is RateResult.DoneBefore -> result.rate
            is RateResult.Dismissed, is RateResult.NotEnough -> -1
        }

        Firebase.analytics.logEvent(
            "rate_scenario_completed",
            bundleOf(
                "completed_with" to rateStr,
                "rate" to rate
            )
        )

        CoreSharedPreferences.updateRateLastOpenDay()

        // The result is set before dismiss so it is published while the fragment is still
        // attached.
        setFragmentResult(FRAGMENT_RESULT_KEY, result.toBundle())
        dismiss()
    }

    /**
     * The key constants are read by RateResult.toBundle and fromBundle, so any change here alters
     * the bundles both write and read.
     */
    companion object Companion {
        /**
         * Key used to publish rating results via [setFragmentResult].
         * Read the published bundle with [RateResult.fromBundle].
         */
        const val FRAGMENT_RESULT_KEY = "rate_dialog_result_key"

        /** Bundle key for the [RateResult] type identifier. */
        private const val RESULT_TYPE_KEY = "rate_result_type_key"

        /** Bundle key for the user's selected rating. */
        private const val RESULT_VALUE_KEY = "rate_result_rate_value"

        /** Bundle key for whether the store was navigated to. */
        private const val RESULT_NAVIGATED_STORE_KEY = "rate_result_navigated_store"
    }
}
