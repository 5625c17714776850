/*
 * Runs the launch screen: it shows subclass content with a progress animation, then one coroutine
 * waits for consent, remote config and ad setup before choosing where the user goes. Subclasses
 * supply the content view, the destination classes and an optional ad, and receive hooks such as
 * updateProgress, onAdsReady and runPostInit as startup advances. The order is fixed: onCreate
 * prepares the window and preferences, the coroutine awaits the init tasks, starts the ad network
 * and post-init work, then opens the main activity for a purchase, or otherwise routes through an
 * ad or straight to the onboarding class.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.CoreSharedPreferences
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Date
import kotlin.coroutines.resume

abstract class BaseSplashActivity : AppCompatActivity() {

    /**
     * The provider instance is fetched on first access, which is the initAdMost call inside the
     * startup coroutine.
     */
    private val adManagerLazy = lazy {
        AdManagerProvider.getInstance()
    }
    private val adManager: AdManager2
        get() = adManagerLazy.value

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    open fun getAppIcon(): Drawable =
        packageManager.getApplicationIcon(applicationInfo)

    /** The splash screen's content, set as the content view when the splash is created. */
    abstract fun createContentView(): View

    /** The window background drawn behind the splash content. */
    open fun getBackgroundResId(): Int = android.R.color.white

    /** Shows the page at [position]; a splash without pages ignores it. */
    open fun onPageSelected(position: Int) = Unit

    /**
     * The animation ends at 98, not 100. The value 100 is pushed only by explicit
     * updateProgress(100) calls once the next screen or the ad's finish is reached.
     */
    private val progressAnimator = ValueAnimator.ofInt(0, 98).apply {
        addUpdateListener { animator ->
            val progress = animator.animatedValue as? Int ?: return@addUpdateListener
            updateProgress(progress)
        }
        // The duration is read once, when this field is built during construction, so an override
        // must return a fixed value.
        duration = getAnimationDuration()
    }

    open fun updateProgress(progress: Int) = Unit

    open fun getAnimationDuration(): Long = 5000
    /**
     * A value of 0 means no extra wait when there is no ad.
     */
    open fun getMinSplashDuration(): Long = 0

    open fun getDefaultBackgroundColor(): Int = android.R.color.white
    open fun getDefaultTextColor(): Int = android.R.color.white

    /**
     * A remote color under this key wins. Otherwise the subclass's default color resource is
     * resolved through this activity.
     */
    fun getSplashBackgroundColor(): Int =
        ColorConfig.getColor("splash_background_color", ContextCompat.getColor(this, getDefaultBackgroundColor()))

    fun getSplashTextColor(): Int =
        ColorConfig.getColor("splash_text_color", ContextCompat.getColor(this, getDefaultTextColor()))

    fun applyStatusBarColor(color: Int) {
        window.addFlags(0x80000000.toInt())
        window.statusBarColor = color
    }

    abstract fun getMainActivityClass(): Class<*>
    abstract fun createAd(): AdController?

    open fun isFirstSessionOverride(): Boolean = false

    abstract fun getOnBoardingActivityClass(): Class<*>

    /**
     * Receives whether a purchase is active, read after the ad network is awaited.
     */
    open suspend fun runPostInit(purchaseActive: Boolean): Unit = Unit

    open fun onAdsReady(): Unit = Unit

    /**
     * Suspends until the consent callback fires and resumes with its granted flag. The result is
     * not used by onCreate, which only waits for it.
     */
    private suspend fun runConsentInit(): Boolean =
        suspendCancellableCoroutine { cont ->
            Firebase.analytics.logEvent("CONSENT_START", null)
            val t = Date()
            ConsentManager.requestConsent(this@BaseSplashActivity, false) { granted: Boolean ->
                logTiming("CONSENT_INIT", t)
                Firebase.analytics.logEvent("CONSENT_INIT_SUCCESS", null)
                cont.resume(granted)
            }
        }

    /**
     * Always resumes with true, whether the fetch succeeded or failed, so a failed fetch never
     * blocks startup. Success or failure shows only in the logged event name.
     */
    private suspend fun runRemoteConfigInit(): Boolean =
        suspendCancellableCoroutine { cont ->
            var t = Date()
            Firebase.analytics.logEvent("REMOTE_CONFIG_START", null)
            RemoteConfigManager.fetch { success: Boolean ->
                logTiming("REMOTE_CONFIG_INIT", t)
                Firebase.analytics.logEvent(if (success) "REMOTE_CONFIG_SUCCESS" else "REMOTE_CONFIG_FAIL", null)
                cont.resume(true)
            }
        }

    // Without an interstitial ad the splash stays for at least the minimum duration.
    private suspend fun runAdNetworkWait(): Unit =
        run {
            // Calls createAd only to test for an ad. createAd is called again later when the ad is
            // shown.
            if (createAd() == null) {
                delay(getMinSplashDuration())
            }
            suspendCancellableCoroutine<Unit> { cont -> cont.resume(Unit) }
        }

    private fun logTiming(event: String, startTime: Date) {
        // Elapsed wall-clock milliseconds: a step started 1200 ms before this call is logged with
        // time(ms) = 1200.
        val durationMs = Date().time - startTime.time
        Firebase.analytics.logEvent(
            event,
            bundleOf(
                "time(ms)" to durationMs
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.getInstance().init()
        RateDialogHelper.resetCount(null)
        // Lets the splash draw under the system bars, which are then hidden so the content fills
        // the screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        onBackPressedDispatcher.addCallback(this, SplashBackCallback())
        SessionTracker.Default.start()
        // A missing extra yields -1, which matches neither branch, so nothing is logged.
        val fromNotifType = intent.getIntExtra("from_notif_type", -1)
        when (fromNotifType) {
            0 ->
                Firebase.analytics.logEvent("APP_START_DEFAULT_NOTIF", null)
            1 ->
                Firebase.analytics.logEvent("APP_START_PERIODIC_NOTIF", null)
        }
        applyStatusBarColor(getSplashBackgroundColor())
        window.setBackgroundDrawableResource(getBackgroundResId())
        setContentView(createContentView())
        // Preferences must be initialised before the open count and first-session state are
        // updated here.
        CoreSharedPreferences.tryInit(this)
        CoreSharedPreferences.incrementAppOpenCount()
        CoreSharedPreferences.updateFirstSessionInSplash()
        // The animation runs on its own timer while the coroutine below works.
        progressAnimator.start()
        lifecycleScope.launch {
            // These tasks are lazy, so none starts until awaitAll starts and awaits the ones
            // passed to it, which then run concurrently.
            val consentDeferred = async(start = CoroutineStart.LAZY) { runConsentInit() }
            val remoteConfigDeferred = async(start = CoroutineStart.LAZY) { runRemoteConfigInit() }
            adManager.initAdMost(this@BaseSplashActivity) { }
            val adNetworkWaitDeferred = async(start = CoroutineStart.LAZY) { runAdNetworkWait() }
            // With a purchase active, the consent task is never passed to awaitAll, so consent is
            // not requested.
            if (!CoreSharedPreferences.purchaseIsActive) {
                awaitAll(consentDeferred, remoteConfigDeferred, adNetworkWaitDeferred)
            } else {
                SubscriptionManager.getInstance().setSubscribed(false)
                AdsAvailability.update(this@BaseSplashActivity, false)
                awaitAll(remoteConfigDeferred, adNetworkWaitDeferred)
            }
            // Runs only after the awaited tasks finish, so remote config has been fetched by then.
            StartupHelper.getInstance().start(this@BaseSplashActivity)
            var adNetworkStartTime = Date()
            adManager.tryNetworkInit(this@BaseSplashActivity)
            // Suspends until the ad manager reports the network ready. onAdsReady and the
            // post-init hook run strictly after this.
            adManager.awaitAdNetwork()
            logTiming("AD_NETWORK_INT", adNetworkStartTime)
            onAdsReady()
            DebugLog.log(null, "POST_INIT started")
            runPostInit(CoreSharedPreferences.purchaseIsActive)
            DebugLog.log(null, "POST_INIT completed")
            val adKey = getAppOpenAdKey()
            // A purchase skips every ad and onboarding path and goes to the main activity.
            if (CoreSharedPreferences.purchaseIsActive) {
                navigateNext()
                return@launch
            }
            CoreSharedPreferences.tryInit(this@BaseSplashActivity)
            if (skipsFirstSessionAd()) {
                // The override flips the stored flag. A real first session with the override true
                // counts as not first, and a later session counts as first.
                val isFirstSession = CoreSharedPreferences.getIsFirstSession() xor isFirstSessionOverride()
                if (isFirstSession) {
                    progressAnimator.pause()
                    updateProgress(100)
                    // Extras from the launching intent are copied so the destination sees the same
                    // input.
                    startActivity(Intent(this@BaseSplashActivity, getOnBoardingActivityClass()).apply {
                        intent.extras?.let { putExtras(it) }
                    })
                    finish()
                } else {
                    val ad = createAd()
                    if (ad != null) {
                        // The listener only completes the progress bar. The activity starts
                        // nothing itself on this path and hands the key and the onboarding class
                        // to show.
                        ad.setOnFinishListener {
                            progressAnimator.pause()
                            updateProgress(100)
                        }
                        ad.show(this@BaseSplashActivity, adKey, getOnBoardingActivityClass())
                    } else {
                        progressAnimator.pause()
                        updateProgress(100)
                        startActivity(Intent(this@BaseSplashActivity, getOnBoardingActivityClass()).apply {
                            intent.extras?.let { putExtras(it) }
                        })
                        finish()
                    }
                }
            } else {
                // Same as the non-first-session path above. This is the branch taken by default,
                // since skipsFirstSessionAd returns false.
                val ad = createAd()
                if (ad != null) {
                    ad.setOnFinishListener {
                        progressAnimator.pause()
                        updateProgress(100)
                    }
                    ad.show(this@BaseSplashActivity, adKey, getOnBoardingActivityClass())
                } else {
                    progressAnimator.pause()
                    updateProgress(100)
                    // Without an ad, the progress bar is completed and onboarding starts at once,
                    // with this activity finished so back does not return to it.
                    startActivity(Intent(this@BaseSplashActivity, getOnBoardingActivityClass()).apply {
                        intent.extras?.let { putExtras(it) }
                    })
                    finish()
                }
            }
        }
    }

    /**
     * Returns the module key only when remote config enables app-open ads and the launch intent
     * carries from_module = true. With either false, the result is app_open_enabled.
     */
    fun getAppOpenAdKey(): String {
        return if (RemoteConfigManager.getBoolean("app_open_enabled") && intent.extras?.getBoolean("from_module") == true)
            "app_open_enable_from_module" else "app_open_enabled"
    }

    private fun navigateNext() {
        // Onboarding is skipped for purchasers, so both its start and end events are logged
        // together with isPremium, only when the onboarding class is an OnboardingActivity.
        if (OnboardingActivity::class.java.isAssignableFrom(getOnBoardingActivityClass())) {
            Firebase.analytics.logEvent("on_boarding_start", bundleOf("isPremium" to true))
            Firebase.analytics.logEvent("on_boarding_end", bundleOf("isPremium" to true))
        }
        val intent = Intent(this, getMainActivityClass()).apply {
            this@BaseSplashActivity.intent.extras?.let { putExtras(it) }
        }
        startActivity(intent)
        // The first-session state is updated after the main activity is started and before this
        // one finishes.
        CoreSharedPreferences.updateFirstSessionShowMain()
        finish()
    }

    /** True lets a first session go on without the splash ad; false shows the ad in every session. */
    open fun skipsFirstSessionAd(): Boolean = false

    /**
     * The callback is registered enabled, so it consumes every back press on the splash. It only
     * logs the event, and the activity stays open.
     */
    class SplashBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed(): Unit =
            run {
                Firebase.analytics.logEvent("SPLASH_BACK_PRESSED", null)
            }
    }

    companion object
}
