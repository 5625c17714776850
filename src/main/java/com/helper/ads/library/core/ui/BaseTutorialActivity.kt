package com.helper.ads.library.core.ui

import adflow.AdFlowController

import ads.AdController
import ads.NativeAdType
import ads.ReadyAd

import adslot.AdSlot

import adstate.NativeAdSetup

import analytics.AnalyticsProvider

import common.RemoteConfig

import firebase.FirebaseHub

import permission.PermissionUtil

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.H_2

import com.helper.ads.library.core.utils.CoreSharedPreferences

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class for tutorial/onboarding Activities.
 *
 * - SharedPreferences helpers
 * - "Should show tutorial?" decision (once / daily / always / none)
 * - Native ad selection per page (banner vs large, with disabled-pages filter)
 * - Interstitial show on finish
 * - Analytics tracking for tutorial start and end
 *
 * Each subclass provides:
 * - The Activity class to navigate to on finish
 * - The interstitial and native ad controllers
 * - The number of pages that may show a native ad
 */
abstract class BaseTutorialActivity : AppCompatActivity() {

    /** Activity class to navigate to after tutorial completes */
    abstract fun getNextActivityClass(): Class<*>

    /** Current interstitial ad controller, or null when there is none. */
    abstract fun getInterstitialAd(): AdController?

    /** Name passed to the ad flow controller when the tutorial starts. */
    abstract fun getPlacementName(): String

    protected val firstOpenKey = "FirstOpen"
    protected val lastOpenTimeKey = "LastOpenTime"
    private val resultCallback = PermissionUtil.registerForResult(this)
    private val interstitialShown = AtomicBoolean(false)
    private val enabledState = H_2(false)

    /**
     * Create the tutorial screen's root view. It is set as content view before any ad is loaded.
     */
    abstract fun createContentView(inflater: LayoutInflater): View

    /**
     * Number of pages that may show a native ad.
     * The base class calls [loadNativeAdForPage] for indices `0 until getNativePageCount()`.
     */
    abstract fun getNativePageCount(): Int

    /** Called with the native ad type chosen for a page. */
    abstract fun setNativeAdType(type: NativeAdType): NativeAdSetup

    abstract fun getNativeBannerAd(): AdController?

    abstract fun getNativeLargeAd(): AdController?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Inflate content view before loading ads.
        setContentView(createContentView(layoutInflater))

        // 2. Track
        trackTutorialStart()

        // 3. Decide
        if (!shouldShowTutorial()) {
            // Start was already tracked, so a skipped tutorial still logs both start and end. No
            // ads are loaded on this path.
            finishTutorial(false)
            return
        }

        // 4. Load ads.
        getInterstitialAd()?.loadInterstitial(this, this, "tutorial_inters_enabled") {
            markInterstitialReady()
        }
        for (page in 0 until getNativePageCount()) {
            val adInfo = loadNativeAdForPage(page) ?: continue
            val nativeAd = adInfo.first ?: continue
            AdSlot.prepare(adInfo.second)
            nativeAd.showNative(this, null, null, "tutorial_native_enabled")
        }

        // 5. Start the ad flow for this screen
        AdFlowController.getInstance().start(getPlacementName())

        // 6. Register permission result
        resultCallback.invoke { }
    }

    // ========== SharedPreferences helpers ==========

    private fun clearFirstOpenFlag() {
        CoreSharedPreferences.getPref()?.edit()?.putBoolean(firstOpenKey, false)?.apply()
    }

    private fun saveLastOpenTime(time: Long) {
        CoreSharedPreferences.getPref()?.edit()?.putLong(lastOpenTimeKey, time)?.apply()
    }

    // ========== Tracking ==========

    private fun trackTutorialStart() {
        AnalyticsProvider.get(FirebaseHub).logEvent("tutorial_start", null)
    }

    private fun trackTutorialEnd() {
        AnalyticsProvider.get(FirebaseHub).logEvent("tutorial_end", null)
    }

    // ========== Logic ==========

    /** Decide whether to show the tutorial based on remote config launch mode */
    fun shouldShowTutorial(): Boolean {
        return when (RemoteConfig.getString("tutorial_launch_mode")) {
            "once" -> {
                // The "once" flag defaults to true and is cleared on every read, so only the first
                // call here returns true.
                val isFirstOpen = CoreSharedPreferences.getPref()?.getBoolean(firstOpenKey, true)
                clearFirstOpenFlag()
                isFirstOpen == true
            }
            "daily" -> {
                val lastOpen = CoreSharedPreferences.getPref()?.getLong(lastOpenTimeKey, 0L)
                val now = Calendar.getInstance().timeInMillis
                // The 24-hour window is 86,400,000 ms. The stored time defaults to 0, so the first
                // run shows the tutorial. The time is saved only when the tutorial is shown, so
                // the window counts from the last showing.
                if (now - lastOpen!! >= 24 * 60 * 60 * 1000) {
                    saveLastOpenTime(now)
                    true
                } else false
            }
            "none" -> false
            else -> true  // "always" and any unknown value
        }
    }

    /**
     * Picks the native ad controller for the given page, or null if the page is disabled
     * or no matching ad controller is available.
     */
    fun loadNativeAdForPage(pageIndex: Int): Pair<AdController?, Any?>? {
        val disabledPagesConfig = RemoteConfig.getString("native_tutorial_disabled_pages")
        val disabledPages = ArrayList<Int>()
        // Each digit character is one 1-based page, so "1,3" disables indices 0 and 2, and "12"
        // means pages 1 and 2, not page 12.
        for (ch in disabledPagesConfig) {
            if (Character.isDigit(ch)) {
                // Pages are listed 1-based in the config
                disabledPages.add(ch.toString().toInt() - 1)
            }
        }
        if (pageIndex in disabledPages) return null

        val largePages = RemoteConfig.getString("tutorial_native_large_pages")
        // Matches the 1-based page number as a single character, e.g. index 2 matches '3'.
        val isLargePage = largePages.firstOrNull { it == (pageIndex + 1).digitToChar() } != null
        if (isLargePage) {
            // A large page with no large controller gets no ad. It does not fall back to the
            // banner.
            val largeAd = getNativeLargeAd() ?: return null
            setNativeAdType(NativeAdType.NATIVE_LARGE)
            // This method always returns null as the second element, so AdSlot.prepare receives
            // null.
            return largeAd to null
        }
        val bannerAd = getNativeBannerAd() ?: return null
        setNativeAdType(NativeAdType.NATIVE_BANNER)
        return bannerAd to null
    }

    // ========== Finish tutorial ==========

    /**
     * Complete the tutorial flow: track end, show interstitial (if eligible), navigate to next screen.
     */
    fun finishTutorial(shouldShowInterstitial: Boolean) {
        val interstitial = getInterstitialAd()
        trackTutorialEnd()

        val nextAction = Runnable {
            val nextIntent = Intent(this, getNextActivityClass())
            // Extras from the launching intent are forwarded to the next screen.
            intent.extras?.let { nextIntent.putExtras(it) }
            startActivity(nextIntent)
            finish()
        }

        if (shouldShowInterstitial && interstitial != null) {
            // Only the first call that reaches the interstitial path proceeds. Later calls return
            // without navigating.
            if (!interstitialShown.compareAndSet(false, true)) return
            (interstitial.requestAd(this, "on_boarding_inters_enabled", null, null) as? ReadyAd)
                ?.doOnComplete { updateInterstitialState() }

            // Navigation is handed to the interstitial as its completion action and is not run
            // here.
            interstitial.showInterstitial(this, "tutorial_inters_enabled", "tutorial", nextAction)
        } else {
            // Without an interstitial, the ad flow is turned off before moving to the next screen.
            AdFlowController.getInstance().setEnabled(false)
            nextAction.run()
        }
    }

    private fun updateInterstitialState() {
        val configReady = RemoteConfig.getBoolean("on_boarding_inters_enabled")
        // True only after the interstitial load callback has called markInterstitialReady.
        val userAllow = enabledState.e() == true
        AdFlowController.getInstance().setEnabled(configReady && userAllow)
    }

    private fun markInterstitialReady() {
        enabledState.n(true)
    }

}
