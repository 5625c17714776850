/*
 * Wraps the callback-based requestLoad in a suspending call that resumes with Loaded on success or
 * Failed on error.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun AdEvents.loadAd(
    activityRef: WeakReference<Activity>
): Any? {
    activityRef.get()?.let { network().tryNetworkInit(it) }
    // Captured before the request so the failure callback can pass it to logLoadState.
    val startTime = Date().time
    return suspendCancellableCoroutine { cont ->
        requestLoad(activityRef, {
            attemptCount = 0
            currentIndex = -1
            // The isCompleted check keeps a second callback from resuming twice, which would
            // throw.
            if (!cont.isCompleted) cont.resume(AdActivityHost.Loaded(it))
        }, { retry, error ->
            logLoadState(AdEvents.LoadState.ERROR, startTime)
            val adResult = AdLoadError(placement(), settings().adUnitId(), retry, error)
            if (!cont.isCompleted) cont.resume(AdActivityHost.Failed(adResult))
        })
    }
}
