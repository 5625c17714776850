package unnamed

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AdActivityHost.Failure
import unnamed.AdActivityHost.Success

abstract class InterstitialCallback(
    placement: String,
) : AdEvents(placement), AdShowContract {

    companion object {
        /**
         * Shared by every instance, so only one show can run at a time across all placements.
         */
        private var showInProgress = AtomicBoolean(false)
        var showCallback: ((WeakReference<Activity>, AdSession) -> Unit)? = null
    }

    private var pendingJob: Job? = null

    var reportOnShow = false
    var onShowStart: Scope? = null
    var onBeforeShow: Scope? = null

    private var showRequestCount = 0

    abstract fun defaultTimeoutSeconds(): Long
    abstract fun applyResult(result: Any?)
    abstract fun loadAndShow(host: Success, activity: Activity, placement: String?, onLoaded: Scope)

    private fun completeShow(host: AdActivityHost, activity: Activity, runnable: Runnable?) {
        // Cleared before any callback runs, so a callback may start another show.
        showInProgress.set(false)
        onShowStart?.invoke()
        reset()
        // Only reached from show, where host was already checked to be Success.
        applyResult((host as Success).result)
        showCallback?.invoke(WeakReference(activity), session())

        if (reportOnShow) {
            reportShownAd(WeakReference(activity))
        }

        runnable?.run()
    }

    fun resetShowCount() {
        showRequestCount = 0
    }

    override fun show(activity: Activity, placement: String?, runnable: Runnable?) {
        val host = currentHost()
        if (host is Success && showInProgress.compareAndSet(false, true)) {
            // A started show restarts the frequency count; a rejected one keeps it.
            showRequestCount = 0
            onBeforeShow?.invoke()
            loadAndShow(host, activity, placement) {
                completeShow(host, activity, runnable)
            }
        } else {
            // With no Success result or another show running, nothing is shown and the runnable
            // runs at once.
            prepare(activity)
            runnable?.run()
        }
    }


    /**
     * Counts show requests and shows the ad only once the count reaches the frequency cap
     *
     * @param activity Context activity for AdsShow
     * @param frequencyCap the count of show requests that needs to invoke showing,
     *                     for example if your frequencyCap is 2:
     *                     showWithFrequencyCap -> don't show
     *                     showWithFrequencyCap -> showing ad
     *
     * @param placement Placement passed on to the show request.
     * @param runnable  Runnable run once the request is done, whether or not the ad was shown.
     */
    override fun showWithFrequencyCap(activity: Activity, frequencyCap: Long, placement: String?, runnable: Runnable?) {
        prepare(activity)
        showRequestCount++

        if (session() == AdSession.INTERSTITIAL) {
            FrequencyCapEvent(
                placement = placement,
                frequencyCap = frequencyCap,
                showRequestCount = showRequestCount,
                info = currentHost()?.info()
            ).send()
        }

        // With a cap of 2, the first request (count 1) is skipped and the second (count 2) shows;
        // a cap of 1 or less shows every time.
        if (frequencyCap > showRequestCount) {
            runnable?.run()
            logWarning("Tried show ad but frequency limit is $frequencyCap but show request count $showRequestCount")
            return
        }

        show(activity, placement, runnable)
    }

    /**
     * Method to handle timeout state for ads showing
     * @param activity Activity component for showing ad
     * @param lifecycleOwner owner whose resumed state the waiting is bound to
     * @param timeoutSeconds Concrete timeout, the default timeout is used when null
     * @param observeLifecycle when true, pausing the owner stops waiting and reports false once it is resumed again
     * @param callback called once, true if a Success result arrived,
     *                 false on failure or timeout
     */
    override fun showWithTimeout(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        timeoutSeconds: Long?,
        observeLifecycle: Boolean,
        callback: Consumer2
    ) {
        // A new request cancels the previous wait without calling its callback.
        pendingJob?.cancel()

        // Only the first of result, timeout or pause reaches the callback.
        var firstResponse = AtomicBoolean(false)

        pendingJob = lifecycleOwner.lifecycleScope.launch {
            val pendingTimeoutJob =
                async(context = Dispatchers.Default, start = CoroutineStart.DEFAULT) {
                    val timeout = (timeoutSeconds ?: defaultTimeoutSeconds()) * 1_000
                    // This runs on Dispatchers.Default, so a timeout calls the callback off the
                    // main thread.
                    delay(timeout)
                    if (firstResponse.compareAndSet(false, true)) {
                        callback.invoke(false)
                    }
                    logDebug("Handled timeout for $timeout milliseconds")
                    // Cancelling the outer job also stops the collection, which calls dismiss.
                    pendingJob?.cancel()
                }

            callbackFlow {
                prepare(activity)
                setResultListener { host ->
                    trySend(host)
                }
                // Runs whenever collection stops, also when the owner drops below RESUMED; on
                // resuming, prepare and setResultListener run again.
                awaitClose { dismiss() }
            }.flowWithLifecycle(
                lifecycle = lifecycleOwner.lifecycle, minActiveState = Lifecycle.State.RESUMED
            ).collectLatest { host ->
                val success = host is Success
                // Other results are ignored and waiting goes on.
                if (success || host is Failure) {
                    pendingTimeoutJob.cancel()
                    if (firstResponse.compareAndSet(false, true)) {
                        callback.invoke(success)
                    }
                    pendingJob?.cancel()
                }
            }

        }

        // once the owner is paused, stop waiting and report false after it is resumed again
        val requestJob = pendingJob
        if (observeLifecycle) {
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    // One-shot: only the first pause is handled.
                    lifecycleOwner.lifecycle.removeObserver(this)
                    // A finished or replaced request leaves the current wait untouched.
                    if (firstResponse.get() || pendingJob !== requestJob) return
                    // This also cancels the timeout, so the only report left is false on resume.
                    pendingJob?.cancel()
                    pendingJob = lifecycleOwner.lifecycleScope.launch {
                        lifecycleOwner.lifecycleScope.launchWhenResumed {
                            if (firstResponse.compareAndSet(false, true)) {
                                callback.invoke(false)
                            }
                        }
                    }
                }
            })
        }
    }
}
