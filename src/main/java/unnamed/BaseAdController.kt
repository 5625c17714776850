package unnamed

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.helper.ads.library.core.utils.CoreSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BaseAdController is an abstract controller responsible for
 * managing ad formats such as interstitials, rewarded ads
 * and app open ads.
 *
 * It handles ad resolution, loading, and display logic,
 * and integrates with remote configuration and purchase status checks.
 */
abstract class BaseAdController(
    val adUnitId: String
) {
    // Cached frequency range for periodic ad display
    private val frequencyRange: Long

    init {
        // This is read once per controller. An unset value (0) falls back to 3.
        val remoteFrequency = RemoteConfigManager.getLong("frequency_range")
        frequencyRange =
            if (remoteFrequency != 0L) remoteFrequency else 3L
    }

    /**
     * Resolve app open timeout from RemoteConfig
     */
    val appOpenTimeout: Long?
        get() {
            // This is read on every access, so remote changes apply. 0 means unset and maps to
            // null, which leaves the ad's own default.
            val appOpenTimeout = RemoteConfigManager.getLong("appopen_timeout")
            return if (appOpenTimeout == 0L) null else appOpenTimeout
        }

    /**
     * Resolve interstitial timeout from RemoteConfig
     */
    val interstitialTimeout: Long?
        get() {
            val interstitialTimeout =
                RemoteConfigManager.getLong("interstitial_timeout")
            return if (interstitialTimeout == 0L) null else interstitialTimeout
        }

    /**
     * Ad manager for creating and managing ad instances
     */
    val adManager by lazy { createAdManager() }

    /**
     * A validation function to check if the ad unit id is valid for the current network.
     */
    abstract fun isAdUnitValid(adUnitId: String): Boolean

    /**
     * Test id provider for testing purposes
     */
    val testIds by lazy { createTestIdProvider() }

    /**
     * Loads an app open ad and shows it when it loaded and is enabled, otherwise runs [complete].
     */
    fun loadAppOpen(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        enableKey: String?,
        timeout: Long?,
        appOpenAdUnitId: String?,
        complete: Runnable?
    ) {
        // When no ad unit resolves, resolveAdUnitId has already run complete and returns null, so
        // load is skipped.
        val appOpenAd = getAppOpenAd(activity, enableKey, complete)
        // An explicit timeout wins over the remote one.
        appOpenAd?.load(
            activity,
            lifecycleOwner,
            timeout = timeout ?: appOpenTimeout,
            showWhenLoaded = true
        ) { loaded ->
            showAppOpenOrRun(
                this,
                enableKey,
                appOpenAd,
                activity,
                appOpenAdUnitId,
                complete,
                loaded
            )
        }
    }

    /**
     * Shows interstitial and then navigates to intended class on dismiss
     * Simplifies splash screen navigation with ad integration
     */
    fun showInterstitialThenOpen(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        enableKey: String?,
        timeout: Long?,
        adUnitId: String?,
        intendedClass: Class<*>
    ) {
        // The same runnable serves as the purchase/disabled fallback, the no-show path and the
        // dismiss action. Every path therefore ends by opening intendedClass.
        val onDismiss = Runnable { forwardToActivity(activity, intendedClass) }
        val adOnFailed = getInterstitialAd(activity, enableKey, null, onDismiss)
        adOnFailed?.load(
            activity,
            lifecycleOwner,
            timeout ?: interstitialTimeout,
            false
        ) { loaded ->
            showInterstitialOrRun(
                this,
                enableKey,
                adOnFailed,
                activity,
                adUnitId,
                onDismiss,
                loaded
            )
        }
    }

    /**
     * Checks if ad is enabled using RemoteConfig
     */
    fun isAdEnabled(key: String?): Boolean {
        // A null key fails silently, while a key shorter than 3 characters or a key whose remote
        // flag is false fails with a log.
        return when {
            null == key -> {
                false
            }

            key.length < 3 -> {
                AdLogger.debug(
                    null,
                    "Ad enable key is not valid key: $key"
                )
                false
            }

            !RemoteConfigManager.getBoolean(key) -> {
                AdLogger.debug(
                    null,
                    "Ad is not showing cause $key is false"
                )
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * Shows a rewarded ad and passes its reward state to [callback]
     */
    fun loadRewarded(
        activity: Activity,
        enableKey: String?,
        adUnitId: String?,
        callback: (Boolean) -> Unit,
    ) {
        // With ads off, callback receives the purchase status, as when no ad unit resolves.
        if (!AdsVisibilityGate.isAdOn()) {
            reportPurchaseStatusNow(callback)
            return
        }
        // When no ad unit resolves, callback receives the purchase status instead of a reward
        // result.
        val rewarded = getRewardedAd(
            activity,
            enableKey,
            AdStatusReporter(adUnitId),
            Runnable { reportPurchaseStatusNow(callback) }
        )

        // After the ad finishes, readiness is reported to callback.
        rewarded?.show(
            activity,
            adUnitId,
            Runnable { reportRewardedReady(rewarded, callback) }
        )
    }

    /**
     * Shows an interstitial ad limited by the remote frequency
     */
    fun showWithFrequency(
        activity: Activity,
        frequencyKey: String?,
        enableKey: String?,
        adUnitId: String?,
        complete: Runnable?
    ) {
        if (!AdsVisibilityGate.isAdOn()) {
            complete?.run()
            return
        }
        // Get frequency from RemoteConfig first, then fall back to base value
        val frequencyValue =
            frequencyKey?.let { RemoteConfigManager.getLong(it) }
                .takeIf { it != null && it > 0 }
                // Apply organic user condition
                ?: RemoteConfigManager.getLong(
                    if (CoreSharedPreferences.userNonOrganic) "nonorganic_remote_frequency"
                    else "frequency_range"
                ).takeIf { it > 0 }
                ?: 3L // last ditch fallback

        // Interstitial that reports its status for this ad unit
        val onFailed = getInterstitialAd(
            activity,
            enableKey,
            AdStatusReporter(adUnitId),
            complete
        )
        // frequencyValue is always positive. For example, a frequencyKey value of 5 gives 5. A key
        // value of 0 with frequency_range (or nonorganic_remote_frequency for non-organic users)
        // at 0 gives 3.
        onFailed?.showWithFrequency(
            activity,
            frequencyValue,
            adUnitId,
            complete
        )
    }

    /**
     * Shows an interstitial ad
     */
    fun showNative(
        activity: Activity,
        enableKey: String?,
        adUnitId: String?,
        complete: Runnable?
    ) {
        // This shows an interstitial directly, without a load step or timeout.
        if (!AdsVisibilityGate.isAdOn()) {
            complete?.run()
            return
        }
        val adOnFailed = getInterstitialAd(activity, enableKey, null, complete)
        adOnFailed?.show(activity, adUnitId, complete)
    }

    /**
     * Loads an interstitial ad and runs [complete] once loading finished
     */
    fun showAdOrRun(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        enableKey: String?,
        timeout: Long?,
        complete: Runnable?
    ) {
        // complete runs once loading ends, whether or not it succeeded.
        val adOnFailed = getInterstitialAd(activity, enableKey, null, complete)
        adOnFailed?.load(
            activity,
            lifecycleOwner,
            timeout ?: interstitialTimeout,
            false
        ) { success ->
            runAsyncFallback(complete, success)
        }
    }

    /**
     * Loads an interstitial ad with the remote timeout and runs [enableAd] once loading finished
     */
    fun showAdOrRunFallback(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        enableKey: String?,
        enableAd: Runnable?
    ) {
        val adOnFailed = getInterstitialAd(activity, enableKey, null, enableAd)
        adOnFailed?.load(activity, lifecycleOwner, interstitialTimeout, false) { success ->
            runAsync(enableAd, success)
        }
    }

    /**
     * Shows an interstitial limited by the frequency of [frequencyKey] (or the remote default)
     */
    fun showInterstitial(
        activity: Activity,
        frequencyKey: String?,
        enableKey: String?,
        adUnitId: String?,
        complete: Runnable?
    ) = showWithFrequency(activity, frequencyKey, enableKey, adUnitId, complete)

    /**
     * Shows the preloaded interstitial at once, or runs [complete] when there is none
     */
    fun showInterstitialWithPreload(
        activity: Activity,
        enableKey: String?,
        adUnitId: String?,
        complete: Runnable?
    ) = showNative(activity, enableKey, adUnitId, complete)

    /**
     * Loads a rewarded ad and passes the load result to [actionCallback]
     */
    fun showPurchaseGatedAd(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        enableKey: String?,
        actionCallback: (Boolean) -> Unit
    ) {
        val rewardItemOnFailed = getRewardedAd(
            activity,
            enableKey,
            AdStatusReporter(enableKey),
            Runnable { reportPurchaseStatus(actionCallback) }
        )
        // The load result reaches actionCallback on Dispatchers.Default.
        rewardItemOnFailed?.load(
            activity,
            lifecycleOwner,
            interstitialTimeout,
            false
        ) { loaded ->
            launchCallback(actionCallback, loaded)
        }
    }

    /**
     * Resolves the ad unit id from remote config, using the test id in a debug build.
     */
    fun resolveAdUnitId(
        activity: Activity,
        testIdGetter: (String) -> String,
        enableKey: String?,
        adStatusReporter: AdStatusReporter?,
        ifPurchaseNotShowing: Runnable?
    ): String? {
        // Get base ad unit ID, replaced by the test ad unit ID when required
        val isDebug = RemoteConfigManager.isDebug
        // adUnitId here is the constructor value, used as a RemoteConfig key. In a debug build the
        // remote value is mapped through testIdGetter.
        val unitIdForNetwork = when {
            isDebug -> {
                val unitIdPremium = RemoteConfigManager.getString(adUnitId)
                testIdGetter(unitIdPremium)
            }

            else -> RemoteConfigManager.getString(adUnitId)
        }

        // Validate ad unit ID for current ad provider
        val isValidAdUnit = isAdUnitValid(unitIdForNetwork)

        // An invalid test ad unit ID is an error, otherwise it is only logged
        if (!isValidAdUnit) {
            // error() throws IllegalStateException. This check comes before the purchase check, so
            // it throws even for users with an active purchase.
            if (isDebug) error("$unitIdForNetwork is not valid for current network")
            AdLogger.warn(null, "$unitIdForNetwork is not valid key for current network")
        }


        // If user has active purchase, skip ad and run fallback action
        if (CoreSharedPreferences.purchaseIsActive) {
            // An active purchase always ends in the fallback runnable and no ad, even with a valid
            // unit.
            adStatusReporter?.report(
                isPurchased = true,
                isValid = isValidAdUnit,
                isTestMode = null,
                isEnabled = isAdEnabled(enableKey)
            )
            ifPurchaseNotShowing?.run()
            return null
        }

        // An outside resolver, when one is set, gives the id. The validity and enable-key checks
        // below are then skipped.
        val resolvedUnitId = AdUnitResolver.resolver?.invoke(adUnitId)
        if (resolvedUnitId != null) {
            AdLogger.debug(
                null,
                "AdUnit resolved from outside adUnitResolver"
            )
            return resolvedUnitId
        }

        // A valid and enabled ad unit is used; a valid but disabled one is reported as disabled
        if (isValidAdUnit) {
            if (isAdEnabled(enableKey)) {
                return unitIdForNetwork
            }
            // This reports a valid but disabled unit, then falls through to the common report and
            // fallback below.
            adStatusReporter?.report(false, true, null, false)
        }

        // Otherwise report the state, run the fallback action and exit
        adStatusReporter?.report(
            isPurchased = false,
            isValid = isValidAdUnit,
            isTestMode = null,
            isEnabled = isAdEnabled(
                enableKey
            )
        )
        // Every null return from this method runs ifPurchaseNotShowing, so callers' completion
        // actions still run when no ad is created.
        ifPurchaseNotShowing?.run()
        return null
    }

    /**
     * Create app open ad object
     */
    fun getAppOpenAd(
        activity: Activity,
        enableKey: String?,
        ifPurchaseNotShowing: Runnable?
    ): AppOpenAd? {
        val adUnitId = resolveAdUnitId(
            activity,
            testIds::getAppOpenTestId,
            enableKey,
            null,
            ifPurchaseNotShowing
        )
        // A null result means the fallback has already run.
        return adUnitId?.let { adManager.appOpenAd(it) }
    }

    /**
     * Create interstitial ad object
     */
    fun getInterstitialAd(
        activity: Activity,
        enableKey: String?,
        adStatusReporter: AdStatusReporter?,
        ifPurchaseNotShowing: Runnable?
    ): VelocityTrackingSource? {
        val adUnitId = resolveAdUnitId(
            activity,
            testIds::getInterstitialTestId,
            enableKey,
            adStatusReporter,
            ifPurchaseNotShowing
        )
        return adUnitId?.let { adManager.interstitialAd(it) }
    }

    /**
     * Create rewarded ad object
     */
    fun getRewardedAd(
        activity: Activity,
        enableKey: String?,
        adStatusReporter: AdStatusReporter?,
        ifPurchaseNotShowing: Runnable?
    ): RewardedAd? {
        val adUnitId = resolveAdUnitId(
            activity,
            testIds::getRewardedTestIt,
            enableKey,
            adStatusReporter,
            ifPurchaseNotShowing
        )
        return adUnitId?.let { adManager.rewardedAd(it) }
    }

    companion object {
        /**
         * Returns the shared ad manager
         */
        internal fun createAdManager(): AdManager = AdManager.getInstance()

        /**
         * Returns the test id provider
         */
        internal fun createTestIdProvider(): TestKeyProvider = AdManagerProvider.getTestIdProvider()

        /**
         * Runs [enableAd] in a new coroutine
         */
        internal fun runAsync(enableAd: Runnable?, loaded: Boolean) {
            // This runs on Dispatchers.Default, not the main thread, and loaded is ignored.
            // Runnables that touch UI must switch threads themselves.
            CoroutineScope(Dispatchers.Default).launch { enableAd?.run() }
        }

        /**
         * Runs [enableAd] in a new coroutine
         */
        internal fun runAsyncFallback(enableAd: Runnable?, loaded: Boolean) {
            CoroutineScope(Dispatchers.Default).launch {
                enableAd?.run()
            }
        }

        /**
         * Passes the loading state to [enableAd] in a new coroutine
         */
        internal fun launchCallback(enableAd: (Boolean) -> Unit, loaded: Boolean) {
            // actionCallback runs off the main thread.
            CoroutineScope(Dispatchers.Default).launch { enableAd(loaded) }
        }

        /**
         * Start next activity
         */
        internal fun forwardToActivity(activity: Activity, intendedClass: Class<*>) {
            // Extras from the current intent are copied so the target activity receives the same
            // inputs. finish() then removes this activity from the back stack.
            val intent = Intent(
                activity, intendedClass
            )

            // Pass any extras from current intent
            val extras = activity.intent.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Run callback with purchase status
         */
        internal fun reportPurchaseStatusNow(onPurchase: (Boolean) -> Unit) {
            onPurchase(CoreSharedPreferences.purchaseIsActive)
        }

        /**
         * Run callback with the rewarded state of an ad, after resetting it
         */
        internal fun reportRewardedReady(
            rewarded: RewardedAd,
            callback: (Boolean) -> Unit
        ) {
            // Readiness is captured before reset() so the reported value reflects the ad that was
            // shown.
            val rewardItemReady = rewarded.isReady()
            rewarded.reset()
            AdLogger.debug("REWARDED", "rewarded = $rewardItemReady")
            callback(rewardItemReady)
        }

        /**
         * Run callback with purchase status
         */
        internal fun reportPurchaseStatus(actionCallback: (Boolean) -> Unit) {
            actionCallback(CoreSharedPreferences.purchaseIsActive)
        }

        /**
         * showAppOpenOrRun helper
         */
        internal fun showAppOpenOrRun(
            buildHelper: BaseAdController,
            enableKey: String?,
            appOpenAd: AppOpenAd?,
            activity: Activity,
            appOpenAdUnitId: String?,
            enableAd: Runnable?,
            loaded: Boolean
        ) {
            // isAdEnabled is checked again after loading, so a flag turned off during the load
            // skips the ad and runs enableAd directly.
            if (loaded && buildHelper.isAdEnabled(enableKey)) appOpenAd?.show(
                activity, appOpenAdUnitId, enableAd
            ) else enableAd?.run()
        }

        /**
         * showInterstitialOrRun helper
         */
        internal fun showInterstitialOrRun(
            buildHelper: BaseAdController,
            enableKey: String?,
            adOnFailed: VelocityTrackingSource?,
            activity: Activity,
            adUnitId: String?,
            onDismiss: Runnable,
            loaded: Boolean
        ) {
            // onDismiss runs either after the shown ad or immediately, so navigation happens
            // exactly on one of the two paths.
            if (loaded && buildHelper.isAdEnabled(enableKey)) adOnFailed?.show(
                activity, adUnitId, onDismiss
            ) else onDismiss.run()
        }
    }
}
