/*
 * Defines the ad kinds, load steps, errors and load states that the ad classes share, plus two
 * base classes. AdUnitBase logs, forwards revenue to the application context when it is a
 * PromoProvider, and reports timings to Firebase Analytics. AdDisplay builds a load-then-show
 * cycle on top of it. load moves the state from Idle or Error to Loading, then to Loaded or Error,
 * and answers each waiting caller once. show needs Loaded and returns the state to Idle when the
 * ad closes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.lang.ref.WeakReference

/** The kinds of ad the app shows. */
enum class AdType { INTERSTITIAL, REWARDED, APP_OPEN, BANNER, MREC, NATIVE }

/** The steps of an ad that are reported with their timing. */
object AdEvent {
    enum class LoadState { LOADED, DISPLAY }
}

/** Why an ad network did not start or an ad did not load. */
data class AdError(val network: String, val code: Int, val cause: Throwable?)

/**
 * Where a full-screen ad stands: nothing loaded, loading, loaded (the network's ad object and when
 * its load started) or failed.
 */
sealed interface AdActivityHost {
    object Idle : AdActivityHost
    object Loading : AdActivityHost
    class Loaded(val ad: Any, val loadTime: Long?) : AdActivityHost
    class Error(val error: Any?) : AdActivityHost
}

/** What every ad unit has: its id and network, its log, and the revenue and load steps it reports. */
abstract class AdUnitBase(val adUnitId: String) {
    /** The application context, known once the unit has been loaded. */
    var context: Context? = null

    abstract fun getNetworkName(): String

    abstract fun getAdType(): AdType

    fun log(message: String) = AdLogger.debug(getNetworkName(), "${getAdType()} $adUnitId $message")

    /** Passes an impression's revenue (per mille) to the app's revenue listener. */
    fun addRevenue(cpm: Double) {
        (context as? PromoProvider)?.logRevenue(cpm)
    }

    /** Reports how long the ad took from the start of its load to [state], with its revenue. */
    fun sendAdEvent(state: AdEvent.LoadState, startTime: Long, revenue: Double?) {
        // The event name joins type and state, for example INTERSTITIAL_LOADED. The elapsed time
        // is now minus startTime, so a load started 2000 ms ago logs 2000.
        Firebase.analytics.logEvent(
            "${getAdType()}_$state",
            bundleOf(
                "network" to getNetworkName(),
                "time(ms)" to System.currentTimeMillis() - startTime,
                "revenue" to revenue
            )
        )
    }
}

/**
 * A full-screen ad of one ad unit as the ad controllers drive it: load within a timeout, show when
 * loaded or let the caller go straight on, show only every n-th time. The network subclass loads
 * ([loadAd]) and shows ([loadAndShow]) its own ad objects.
 */
abstract class AdDisplay(adUnitId: String) : AdUnitBase(adUnitId), VelocityTrackingSource {
    /**
     * Only load, the show callback and resetState change this state.
     */
    private var state: AdActivityHost = AdActivityHost.Idle
    private var reportOnShow = false
    private var autoReload = false
    private var onShowStart: (() -> Unit)? = null
    private var onBeforeShow: (() -> Unit)? = null
    /**
     * Callers still waiting for the current load's answer; each is called at most once, then
     * dropped.
     */
    private val waiting = mutableListOf<(Boolean) -> Unit>()

    /** How long a load is waited for when the caller gives no timeout. */
    open fun getTimeoutSeconds(): Long = 15

    /** Loads the network's ad: [onLoaded] gets the ad object, [onFailed] the error code and message. */
    abstract fun loadAd(activityRef: WeakReference<Activity>, onLoaded: (Any) -> Unit, onFailed: (Int, String) -> Unit)

    /** Shows the loaded ad; [onDismiss] runs once it has closed or could not show. */
    abstract fun loadAndShow(loaded: AdActivityHost.Loaded, activity: Activity, placement: String?, onDismiss: () -> Unit)

    /** Releases a network ad object that has been shown. */
    open fun applyResult(ad: Any) = Unit

    fun getActivityHost() = state

    fun state() = state

    fun setReportOnShow(reportOnShow: Boolean) {
        this.reportOnShow = reportOnShow
    }

    /** With auto-reload, the next ad is loaded as soon as one has been shown or asked for in vain. */
    fun setAutoReload(autoReload: Boolean) {
        this.autoReload = autoReload
    }

    fun setOnShowStart(onShowStart: (() -> Unit)?) {
        this.onShowStart = onShowStart
    }

    /** Runs right before the ad shows, for example to open the next screen under it. */
    fun setOnBeforeShow(onBeforeShow: (() -> Unit)?) {
        this.onBeforeShow = onBeforeShow
    }

    fun resetState() {
        state = AdActivityHost.Idle
    }

    fun loadNextAd(activity: Activity) {
        if (autoReload) load(activity)
    }

    fun load(activity: Activity) = load(activity, null, null, false) {}

    /**
     * Loads the ad unless one is loaded or loading, and tells [onLoaded] whether an ad is ready
     * within [timeout] seconds. A screen ([lifecycleOwner]) destroyed meanwhile is not called back.
     * The callback does the showing, so [showWhenLoaded] needs no work here.
     */
    override fun load(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        timeout: Long?,
        showWhenLoaded: Boolean,
        onLoaded: (Boolean) -> Unit
    ) {
        context = activity.applicationContext
        // Queued before the state check so that every path below answers this caller, including an
        // ad that is already loaded. With no lifecycleOwner the check is always true, so the
        // callback always runs.
        waiting += { loaded ->
            if (lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) onLoaded(loaded)
        }
        when (state) {
            is AdActivityHost.Loaded -> return answer(true)
            // A load is already running; this caller waits for its answer or its timeout.
            AdActivityHost.Loading -> return
            else -> Unit
        }
        // Idle and Error both start a fresh load, so a failed unit is retried on the next call.
        state = AdActivityHost.Loading
        val startedAt = System.currentTimeMillis()
        // A wait that times out answers false; the load itself goes on for a later show.
        val handler = Handler(Looper.getMainLooper())
        val timeoutAnswer = Runnable { answer(false) }
        // Seconds become milliseconds: with no timeout given, the default 15 posts the false
        // answer after 15000 ms.
        handler.postDelayed(timeoutAnswer, (timeout ?: getTimeoutSeconds()) * 1000)
        loadAd(WeakReference(activity), { ad ->
            handler.removeCallbacks(timeoutAnswer)
            // Removing the timeout first keeps a caller from being answered twice. If the timeout
            // already fired, this true answer reaches only callers that joined since then.
            state = AdActivityHost.Loaded(ad, startedAt)
            answer(true)
        }, { code, message ->
            handler.removeCallbacks(timeoutAnswer)
            state = AdActivityHost.Error(AdError(getNetworkName(), code, Exception(message)))
            log("load failed: $code $message")
            answer(false)
        })
    }

    private fun answer(loaded: Boolean) {
        // A copy is taken and the list cleared before calling, so a callback that calls load again
        // is queued for the next answer instead of this one.
        val callbacks = waiting.toList()
        waiting.clear()
        callbacks.forEach { it(loaded) }
    }

    /** Shows the loaded ad; without one, or with the screen gone, [onDismiss] runs at once. */
    override fun show(activity: Activity, placement: String?, onDismiss: Runnable?) {
        val loaded = state as? AdActivityHost.Loaded
        if (loaded == null || !PremiumChecker.isActivityAlive(activity)) {
            onDismiss?.run()
            // When nothing was loaded, this starts the next load, but only if auto-reload is on.
            loadNextAd(activity)
            return
        }
        // onShowStart runs before onBeforeShow, and both run before the network shows the ad.
        onShowStart?.invoke()
        onBeforeShow?.invoke()
        if (reportOnShow) Firebase.analytics.logEvent("${getAdType()}_SHOW", bundleOf("placement" to placement))
        loadAndShow(loaded, activity, placement) {
            // The state returns to Idle before onDismiss and the reload. A load asked for from
            // onDismiss therefore starts a new ad instead of reusing the shown one.
            state = AdActivityHost.Idle
            applyResult(loaded.ad)
            onDismiss?.run()
            loadNextAd(activity)
        }
    }

    /**
     * Shows the ad on every [frequency]-th time it is asked for (counted by the ad manager across
     * all ads); the other times [onDismiss] runs at once.
     */
    override fun showWithFrequency(activity: Activity, frequency: Long, placement: String?, onDismiss: Runnable?) {
        // frequency must not be zero, because Long remainder by zero throws ArithmeticException.
        // With frequency 3, a nextClick value of 6 shows and 7 goes straight to onDismiss; a
        // skipped call changes no state and starts no load.
        if (AdManager.getInstance().nextClick() % frequency != 0L) {
            onDismiss?.run()
            return
        }
        show(activity, placement, onDismiss)
    }
}

/** An interstitial as the screens hold it. */
typealias LoadedInterstitial = InterstitialAdBase
typealias InterstitialAd = InterstitialAdBase
