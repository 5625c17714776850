@file:JvmName("AdLifecycleUtils")

package com.helper.ads.library.core.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import unnamed.Activity2
import unnamed.PremiumChecker

/*
 * Extension functions for integrating ad display with Fragment/Activity lifecycle.
 */

/**
 * Cancels running jobs that carry the same context element, then runs the block
 * every time the activity reaches RESUMED.
 */
fun Activity2.launchWhenResumed(
    block: (NativeAdLoader) -> Pair<CoroutineContext.Element, (Activity2) -> Unit>
): Job {
    // The block supplies both the context element that tags the job and the action to run. The
    // element's key is how earlier launches are found and cancelled.
    val ad = block.invoke(NativeAdLoader)
    // Cancelling before launching leaves one live job per key and never touches the job started
    // below.
    lifecycleScope.coroutineContext.cancelChildren(ad.first.key)
    return lifecycleScope.launch(ad.first) {
        // The action runs on every resume and is cancelled on every pause, so it can run many
        // times per launch.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ad.second(this@launchWhenResumed)
        }
    }
}

fun CoroutineContext.cancelChildren(key: CoroutineContext.Key<*>) {
    // Only active children whose context holds the key are cancelled. A context without a Job
    // makes this do nothing.
    this[Job]?.children?.forEach { child ->
        if (child is CoroutineScope && child.coroutineContext[key] != null && child.isActive) {
            child.cancel()
        }
    }
}

fun Activity2.showInterstitial(
    adUnitId: String?,
    subAdId: String?,
    callback: Runnable?,
) {
    AdManager.showInterstitial(this, this, adUnitId, subAdId, callback)
}

fun Fragment.showInterstitial(
    adUnitId: String?,
    subAdId: String?,
    callback: Runnable?,
) {
    // With no attached activity the call returns and the callback never runs.
    val activity = activity ?: return
    if (!PremiumChecker.isPurchaseActive(activity)) return
    AdManager.showInterstitial(
        activity = activity,
        lifecycleOwner = viewLifecycleOwner,
        adUnitId = adUnitId,
        subAdId = subAdId,
        callback = callback
    )
}

fun Activity2.checkInterstitialReady(
    adUnitId: String?,
    callback: (Boolean) -> Unit
) {
    val network = AdManager.getDefaultHandler()
    if (network != null) {
        network.showPurchaseGatedAd(this, this, adUnitId, callback)
    } else {
        // Without a default handler the caller still gets an answer: false.
        callback(false)
    }
}

fun Activity2.showRewarded(
    adUnitId: String?,
    subAdId: String?,
    onReward: Runnable?,
) {
    AdManager.showInterstitialWithPreload(this, this, adUnitId, subAdId, onReward)
}

fun Fragment.showRewarded(
    adUnitId: String?,
    subAdId: String?,
    onReward: Runnable?,
) {
    val activity = activity ?: return
    if (!PremiumChecker.isPurchaseActive(activity)) return
    AdManager.showInterstitialWithPreload(
        activity = activity,
        lifecycleOwner = viewLifecycleOwner,
        adUnitId = adUnitId,
        subAdId = subAdId,
        callback = onReward
    )
}

fun Activity2.showRewardedWithCallback(
    adUnitId: String?,
    subAdId: String?,
    callback: (Boolean) -> Unit
) {
    val handler = AdManager.getDefaultHandler()
    if (handler != null) {
        handler.loadRewarded(this, adUnitId, subAdId, callback)
    } else {
        callback(false)
    }
}
