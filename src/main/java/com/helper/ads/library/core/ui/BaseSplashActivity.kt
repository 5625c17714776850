/*
 * Runs the app's splash screen: it draws full screen, swallows back presses and shows a 0–98
 * progress animation while a coroutine gets the app ready. That coroutine waits for remote config,
 * a minimum delay and, for users without an active purchase, consent. It then preloads ads, waits
 * for the ad network, and runs the onPostInit and awaitPurchaseCheck hooks in that order. Finally
 * it picks a route: home for purchased users, the next activity directly, or the next activity
 * through the subclass's SplashAd. Subclasses supply the destination classes, the splash ad and
 * the optional tuning hooks.
 */
package com.helper.ads.library.core.ui

import admanager.AdManager
import admanager.AdManagerProvider
import adsettings.AdPersonalization
import adsettings.AdRequestSettings
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.onboarding.BaseOnBoardingActivity
import com.helper.ads.library.core.utils.CoreSharedPreferences
import consent.ConsentManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import preload.AdPreloader
import remoteconfig.ConfigDefaults
import remoteconfig.ConfigState
import remoteconfig.RemoteConfig
import remoteconfig.getRemoteInt
import session.SessionTracker
import splashad.SplashAd
import java.util.Date
import kotlin.coroutines.resume

abstract class BaseSplashActivity : AppCompatActivity() {
    //region Companion
    companion object {
    }
    //endregion

    //region Variables
    private val adManager: AdManager by lazy { AdManagerProvider.getInstance() }
    /**
     * Stops at 98 so that 100 is reported only by the code paths that pause the animator and call
     * onProgressUpdate(100) themselves.
     */
    private val progressAnimator = ValueAnimator.ofInt(0, 98).apply {
        addUpdateListener { animation ->
            val progress = animation.animatedValue as? Int
            if (progress != null) {
                onProgressUpdate(progress)
            }
        }
        // Runs during construction, before the subclass's own fields are set, so an override of
        // getAnimationDuration must not read subclass state.
        duration = getAnimationDuration()
    }
    //endregion

    //region Abstract Methods
    abstract fun getHomeActivityClass(): Class<*>
    abstract fun getNextActivityClass(): Class<*>
    abstract fun getSplashAd(): SplashAd?
    //endregion

    //region Open Methods
    open fun onProgressUpdate(progress: Int) {}

    /**
     * Time in milliseconds for the bar to go from 0 to 98.
     */
    open fun getAnimationDuration(): Long = 5000

    /**
     * Used only by DelayCoroutine, and only when getSplashAd returns null.
     */
    open fun getMinDelayMillis(): Long = 0

    open fun getTextColorRes(): Int = android.R.color.white

    open fun getBackgroundColorRes(): Int = android.R.color.white

    open fun getAppIcon(): Drawable = packageManager.getApplicationIcon(applicationInfo)

    open fun getSplashView(): View? = null

    /** True lets a first session go on without the splash ad; false shows the ad in every session. */
    open fun skipsFirstSessionAd(): Boolean = false

    /**
     * Combined with the first-session flag by xor, so returning true flips which sessions skip the
     * ad.
     */
    open fun isFirstSessionOverride(): Boolean = false

    open fun onPostInit() {}

    /**
     * The launch flow waits for this to return and then reads purchaseIsActive again to choose a
     * route.
     */
    open suspend fun awaitPurchaseCheck(initDone: Boolean) {
    }
    //endregion

    //region Internal Logic
    fun getTextColor(): Int = getRemoteInt("splash_text_color", ContextCompat.getColor(this, getTextColorRes()))

    fun getBackgroundColor(): Int = getRemoteInt("splash_background_color", ContextCompat.getColor(this, getBackgroundColorRes()))

    /**
     * The status bar color only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
     */
    fun applyStatusBarColor(@ColorInt color: Int) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }

    fun Context.getAppName(): String = applicationInfo.loadLabel(packageManager).toString()

    /**
     * Example: with app_open_enabled true and extras holding from_module=true, the key is
     * "app_open_enable_from_module"; with no extras, or with the flag false, it is
     * "app_open_enabled".
     */
    fun getAppOpenKey(): String =
        if (RemoteConfig.getBoolean("app_open_enabled") && (intent.extras?.getBoolean("from_module") == true)) {
            "app_open_enable_from_module"
        } else {
            "app_open_enabled"
        }

    /**
     * Reached only for purchased users, who skip onboarding or the tutorial, so both the start and
     * end events are logged at once with isPremium set.
     */
    private fun navigateToHome() {
        if (BaseOnBoardingActivity::class.java.isAssignableFrom(getNextActivityClass())) {
            Firebase.analytics.logEvent("on_boarding_start", bundleOf("isPremium" to true))
            Firebase.analytics.logEvent("on_boarding_end", bundleOf("isPremium" to true))
        } else if (BaseTutorialActivity::class.java.isAssignableFrom(getNextActivityClass())) {
            Firebase.analytics.logEvent("tutorial_start", bundleOf("isPremium" to true))
            Firebase.analytics.logEvent("tutorial_end", bundleOf("isPremium" to true))
        }
        // Forwards the launch extras so the home screen sees the same notification or module data.
        startActivity(Intent(this@BaseSplashActivity, getHomeActivityClass()).apply { if (intent.extras != null) putExtras(intent.extras!!) })
        CoreSharedPreferences.updateFirstSessionShowMain()
        finish()
    }

    /**
     * Logs the gap since requestDate, for example 1200 ms for a request that took 1.2 seconds.
     */
    private fun logElapsedTime(event: String, requestDate: Date) {
        Firebase.analytics.logEvent(event, bundleOf("time(ms)" to Date().time - requestDate.time))
    }
    //endregion

    //region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SessionTracker.getInstance().start()
        ConfigState.update(null)

        // Together with hiding the system bars, this lets the splash draw edge to edge.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        // An enabled callback takes the back press, so the press is only logged and the splash
        // stays open.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Firebase.analytics.logEvent("SPLASH_BACK_PRESSED", null)
                }
            }
        )
        ConfigDefaults.Loader.load()
        // The default of -1 matches neither case, so a normal launch logs nothing here.
        val fromNotifType = intent.getIntExtra("from_notif_type", -1)
        when (fromNotifType) {
            0 -> Firebase.analytics.logEvent("APP_START_DEFAULT_NOTIF", null)
            1 -> Firebase.analytics.logEvent("APP_START_PERIODIC_NOTIF", null)
        }

        applyStatusBarColor(getBackgroundColor())

        // tryInit must run before the counters are touched.
        CoreSharedPreferences.also {
            it.tryInit(this@BaseSplashActivity)
            it.incrementAppOpenCount()
            it.updateFirstSessionInSplash()
        }

        progressAnimator.start()

        // The three deferreds are LAZY, so none of them starts until awaitAll; awaitAll then
        // starts them together and suspends until all have finished.
        lifecycleScope.launch {
            val consentDeferred =
                async(start = CoroutineStart.LAZY) { ConsentCoroutine(this@BaseSplashActivity).run() }

            val remoteConfigDeferred =
                async(start = CoroutineStart.LAZY) { RemoteConfigCoroutine(this@BaseSplashActivity).run() }

            // Runs before consent and remote config begin, because their deferreds have not
            // started yet.
            adManager.initAdMost(this@BaseSplashActivity) { }

            val delayDeferred =
                async(start = CoroutineStart.LAZY) { DelayCoroutine(this@BaseSplashActivity).run() }

            if (!CoreSharedPreferences.purchaseIsActive) {
                awaitAll(consentDeferred, remoteConfigDeferred, delayDeferred)
            } else {
                // Purchased users skip the consent flow, and ad personalization and request
                // settings are both configured with false.
                AdPersonalization.configure(this@BaseSplashActivity, false)
                AdRequestSettings.configure(this@BaseSplashActivity, false)
                awaitAll(remoteConfigDeferred, delayDeferred)
            }

            AdPreloader.getInstance().preload(this@BaseSplashActivity)
            val networkInitDate = Date()
            // The elapsed time logged below covers both tryNetworkInit and awaitAdNetwork.
            adManager.tryNetworkInit(this@BaseSplashActivity)
            adManager.awaitAdNetwork()
            logElapsedTime("AD_NETWORK_INT", networkInitDate)

            onPostInit()

            Logger.log(null, "POST_INIT started")
            awaitPurchaseCheck(CoreSharedPreferences.purchaseIsActive)
            Logger.log(null, "POST_INIT completed")

            val appOpenKey = getAppOpenKey()

            // Read after awaitPurchaseCheck, so a purchase confirmed there still routes to home.
            if (CoreSharedPreferences.purchaseIsActive) {
                navigateToHome()
                return@launch
            }
            CoreSharedPreferences.tryInit(this@BaseSplashActivity)
            // With skipsFirstSessionAd, the splash ad is skipped when exactly one of first session
            // and its override holds
            if (skipsFirstSessionAd() && (CoreSharedPreferences.getIsFirstSession() xor isFirstSessionOverride())) {
                // The bar stops and jumps to 100 before the next activity opens.
                progressAnimator.pause()
                onProgressUpdate(100)
                startActivity(Intent(this@BaseSplashActivity, getNextActivityClass()).apply { if (intent.extras != null) putExtras(intent.extras!!) })
                finish()
            } else {
                val splashAd = getSplashAd()
                if (splashAd != null) {
                    // The callback is registered before loadAd and only stops the bar. This branch
                    // neither starts an activity nor finishes the splash itself; both are left to
                    // splashAd.
                    splashAd.showAd {
                        progressAnimator.pause()
                        onProgressUpdate(100)
                    }
                    splashAd.loadAd(this@BaseSplashActivity, appOpenKey, getNextActivityClass())
                } else {
                    // Without a splash ad, the flow goes straight on to the next activity.
                    progressAnimator.pause()
                    onProgressUpdate(100)
                    startActivity(Intent(this@BaseSplashActivity, getNextActivityClass()).apply { if (intent.extras != null) putExtras(intent.extras!!) })
                    finish()
                }
            }
        }
    }

    /**
     * Provides the minimum on-screen time, which applies only when there is no splash ad; the
     * delay defaults to 0 ms.
     */
    class DelayCoroutine(private val activity: BaseSplashActivity) {
        suspend fun run() {
            //region Delay
            if (activity.getSplashAd() == null) {
                delay(activity.getMinDelayMillis())
            }
            suspendCancellableCoroutine<Unit> { continuation -> continuation.resume(Unit) }
            //endregion
        }
    }

    class RemoteConfigCoroutine(private val activity: BaseSplashActivity) {

        /**
         * Turns the callback-based fetch into a suspend call. RemoteConfig.fetch must call back
         * only once, because resuming the same continuation a second time throws
         * IllegalStateException.
         */
        suspend fun run(): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
            val requestDate = Date()
            Firebase.analytics.logEvent("REMOTE_CONFIG_START", null)
            RemoteConfig.fetch { isSuccess ->
                RemoteConfigCallback(activity, requestDate, continuation).onRemoteConfigResult(isSuccess)
            }
        }

        /**
         * Wraps the continuation so the fetch result is logged before the splash flow resumes.
         */
        class RemoteConfigCallback(
            private val activity: BaseSplashActivity, private val requestDate: Date,
            private val continuation: CancellableContinuation<Boolean>,
        ) {

            fun onRemoteConfigResult(isSuccess: Boolean) {
                activity.logElapsedTime("REMOTE_CONFIG_INIT", requestDate)
                Firebase.analytics.logEvent(if (isSuccess) "REMOTE_CONFIG_SUCCESS" else "REMOTE_CONFIG_FAIL", null)
                // Resumes with true even when the fetch fails, so a failed fetch does not stop the
                // splash.
                continuation.resume(true)
            }
        }
    }

    class ConsentCoroutine(private val activity: BaseSplashActivity) {

        /**
         * Turns the callback-based consent request into a suspend call, with the same rule that
         * the callback fires only once.
         */
        suspend fun run(): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
            Firebase.analytics.logEvent("CONSENT_START", null)
            val requestDate = Date()
            ConsentManager.request(activity, false) { isSuccess ->
                ConsentCallback(activity, requestDate, continuation).onConsentResult(isSuccess)
            }
        }

        class ConsentCallback(
            private val activity: BaseSplashActivity, private val requestDate: Date,
            private val continuation: CancellableContinuation<Boolean>,
        ) {

            /**
             * Passes isSuccess on, but the splash flow's awaitAll ignores the value, so consent
             * failure does not block startup.
             */
            fun onConsentResult(isSuccess: Boolean) {
                activity.logElapsedTime("CONSENT_INIT", requestDate)
                Firebase.analytics.logEvent("CONSENT_INIT_SUCCESS", null)
                continuation.resume(isSuccess)
            }
        }
    }

    //endregion
}
