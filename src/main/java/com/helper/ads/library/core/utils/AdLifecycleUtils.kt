/*
 * Ties ad display to Android screen lifecycles. Extension functions on FragmentActivity and
 * Fragment pass interstitial, rewarded, readiness and native-ad requests to AdManager or its
 * default handler, and AdLifecycleUtils repeats them as static entry points. Native ads go through
 * attachAd: it takes a context element and an action from an AdAttacher.Scope block, cancels
 * earlier jobs tagged the same way in the activity's lifecycleScope, and reruns the action on
 * every resume. Fragment forms need an attached activity and a view lifecycle, while activity
 * forms use the activity as its own lifecycle owner.
 */
package com.helper.ads.library.core.utils

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import unnamed.NativeAdType
import unnamed.PremiumChecker

/*
 * Extension functions for integrating ad display with Fragment/Activity lifecycle.
 */

/**
 * Cancels running jobs that carry the same context element, then runs the block
 * every time the activity reaches RESUMED.
 */
fun FragmentActivity.attachAd(
    block: AdAttacher.Scope.() -> Pair<CoroutineContext.Element, (FragmentActivity) -> Unit>
): Job {
    // The block runs once, here, against the single Scope object; only the action it returns is
    // repeated later.
    val ad = block.invoke(AdAttacher.Scope)
    // Jobs are matched by the element's key, not its value, so any running child that carries a
    // CoroutineName is cancelled, whatever its name. Calling attachAd twice leaves only the second
    // job alive.
    lifecycleScope.coroutineContext.cancelChildren(ad.first.key)
    return lifecycleScope.launch(ad.first) {
        // repeatOnLifecycle calls the action again each time the activity returns to RESUMED, so
        // coming back from another screen loads the ad again.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ad.second(this@attachAd)
        }
    }
}

/**
 * Only direct children of the context's Job are checked; a context without a Job cancels nothing.
 */
fun CoroutineContext.cancelChildren(key: CoroutineContext.Key<*>) {
    this[Job]?.children?.forEach { child ->
        if (child is CoroutineScope && child.coroutineContext[key] != null && child.isActive) {
            // Children that have already finished or been cancelled are skipped by the isActive
            // test above, so each live match is cancelled once.
            child.cancel()
        }
    }
}

fun FragmentActivity.showInterstitial(
    adUnitId: String?,
    subAdId: String?,
    callback: Runnable?,
) {
    // The activity serves as both the context and the lifecycle owner of the ad call.
    AdManager.Companion.showInterstitial(this, this, adUnitId, subAdId, callback)
}

fun Fragment.showInterstitial(
    adUnitId: String?,
    subAdId: String?,
    callback: Runnable?,
) {
    // If the fragment is detached, the call returns and the callback never runs.
    val activity = activity ?: return
    if (!PremiumChecker.isPurchaseActive(activity)) return
    // viewLifecycleOwner throws when the fragment has no view, so this form must be called between
    // onCreateView and onDestroyView.
    AdManager.Companion.showInterstitial(activity, viewLifecycleOwner, adUnitId, subAdId, callback)
}

fun FragmentActivity.checkInterstitialReady(
    adUnitId: String?,
    callback: (Boolean) -> Unit
) {
    // With no default handler, the callback gets false at once instead of waiting for an ad.
    val network = AdManager.getDefaultHandler()
    if (network != null) {
        network.showPurchaseGatedAd(this, this, adUnitId, callback)
    } else {
        callback(false)
    }
}

fun FragmentActivity.showRewarded(
    adUnitId: String?,
    subAdId: String?,
    onReward: Runnable?,
) {
    // The rewarded form uses the same interstitial-with-preload call, and onReward is passed as
    // its callback.
    AdManager.Companion.showInterstitialWithPreload(this, this, adUnitId, subAdId, onReward)
}

fun Fragment.showRewarded(
    adUnitId: String?,
    subAdId: String?,
    onReward: Runnable?,
) {
    val activity = activity ?: return
    if (!PremiumChecker.isPurchaseActive(activity)) return
    AdManager.Companion.showInterstitialWithPreload(activity, viewLifecycleOwner, adUnitId, subAdId, onReward)
}

fun FragmentActivity.showRewardedWithCallback(
    adUnitId: String?,
    subAdId: String?,
    callback: (Boolean) -> Unit
) {
    // As in checkInterstitialReady, a missing handler answers false straight away.
    val handler = AdManager.getDefaultHandler()
    if (handler != null) {
        handler.loadRewarded(this, adUnitId, subAdId, callback)
    } else {
        callback(false)
    }
}

/**
 * These three just forward under other names; the keys and callback pass through unchanged.
 */
fun Fragment.showRewardedInFragment(enableKey: String?, tag: String?, action: Runnable?) =
    showRewarded(enableKey, tag, action)

fun Fragment.showInterstitialFromFragment(enableKey: String?, tag: String?, action: Runnable?) =
    showInterstitial(enableKey, tag, action)

fun FragmentActivity.showInterstitialAd(enableKey: String?, tag: String?, action: Runnable?) =
    showInterstitial(enableKey, tag, action)

/** Native ads that a screen places while it is resumed ([attachAd]). */
object AdAttacher {
    /** What an [attachAd] block places: a native ad in a container, under its enable key. */
    object Scope {
        // All native ads share this element, so a screen keeps one native ad job at a time.
        private val nativeAd = CoroutineName("native_ad")

        /**
         * Every pair shares the nativeAd element, so attachAd treats each native request as
         * replacing the last. The returned action loads a NATIVE-type ad into the layout each time
         * it is called.
         */
        fun showNativeAd(
            layout: LinearLayout?,
            enableKey: String?
        ): Pair<CoroutineContext.Element, (FragmentActivity) -> Unit> = nativeAd to { activity ->
            AdManager.Companion.loadNative(activity, layout, NativeAdType.NATIVE, enableKey, null)
        }

        fun loadNativeAd(layout: LinearLayout?, enableKey: String?) = showNativeAd(layout, enableKey)
    }
}

/**
 * The ad gates in the forms the screens and modules call them. With no ad, or for subscribers, each
 * runs its action at once while the screen is alive.
 */
object AdLifecycleUtils {
    @JvmStatic
    fun showRewardedInFragment(fragment: Fragment, prefId: String?, sharedPreKey: String?, action: Runnable?) =
        fragment.showRewarded(prefId, sharedPreKey, action)

    @JvmStatic
    fun showInterstitialInFragment(fragment: Fragment, enableKey: String?, tag: String?, action: Runnable?) =
        fragment.showInterstitial(enableKey, tag, action)

    @JvmStatic
    fun showInterstitial(fragment: Fragment, enableKey: String?, tag: String?, action: Runnable?) =
        fragment.showInterstitial(enableKey, tag, action)

    @JvmStatic
    fun showInterstitial(activity: FragmentActivity, placement: String?, source: String?, onFinished: Runnable?) =
        activity.showInterstitial(placement, source, onFinished)

    @JvmStatic
    fun showInterstitialAd(activity: FragmentActivity, enableKey: String?, tag: String?, action: Runnable?) =
        activity.showInterstitial(enableKey, tag, action)

    @JvmStatic
    fun showInterstitialForActivity(activity: FragmentActivity, enableKey: String?, tag: String?, action: Runnable?) =
        activity.showInterstitial(enableKey, tag, action)

    @JvmStatic
    fun showRewarded(activity: FragmentActivity, prefId: String?, sharedPreKey: String?, action: Runnable?) =
        activity.showRewarded(prefId, sharedPreKey, action)

    @JvmStatic
    fun showRewardedAd(activity: FragmentActivity, enableKey: String?, tag: String?, action: Runnable?) =
        activity.showRewarded(enableKey, tag, action)

    /** Runs [action] with the fragment's context while the fragment is attached to a live screen. */
    @JvmStatic
    fun showRewardedWithCallback(fragment: Fragment, action: (Context) -> Unit) {
        // Nothing runs if the fragment is inactive or its context is null.
        if (PremiumChecker.isFragmentActive(fragment)) fragment.context?.let(action)
    }

    /**
     * Both names lead to the same readiness check, so they behave the same.
     */
    @JvmStatic
    fun checkRewardedEnabled(activity: FragmentActivity, enableKey: String?, callback: (Boolean) -> Unit) =
        activity.checkInterstitialReady(enableKey, callback)

    @JvmStatic
    fun initRewarded(activity: FragmentActivity, enableKey: String?, callback: (Boolean) -> Unit) =
        activity.checkInterstitialReady(enableKey, callback)

    @JvmStatic
    fun attachAd(
        activity: FragmentActivity,
        block: AdAttacher.Scope.() -> Pair<CoroutineContext.Element, (FragmentActivity) -> Unit>
    ) = activity.attachAd(block)

    /**
     * The optional action goes straight to AdManager.showMrec; this layer adds no lifecycle check.
     */
    @JvmStatic
    fun showMediumRec(activity: Activity, layout: LinearLayout?, enableKey: String?, action: ((Boolean) -> Unit)?) =
        AdManager.showMrec(activity, layout, enableKey, action)
}

/**
 * Each alias names the same object, so calls through any of them reach the same methods.
 */
typealias AdsHelper = AdLifecycleUtils
typealias AdHelper = AdLifecycleUtils
typealias AdUtils = AdLifecycleUtils
typealias NativeAdUtils = AdLifecycleUtils
typealias RewardedAdHelper = AdLifecycleUtils
