package unnamed

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume

/**
 *  Abstract base handler for initializing advertising network SDKs.
 *  Manages initialization state transitions and delegates network-specific initialization logic
 *  to subclasses.
 */
abstract class AdNetworkInitializer {
    /**
     * The state starts as Idle, and only tryNetworkInit moves it forward.
     */
    private val _state = MutableStateFlow<AdInitState>(AdInitState.Idle)
    val state: StateFlow<AdInitState> = _state

    /**
     * Returns a new interstitial ad instance based on the given ad unit ID.
     */
    abstract fun createInterstitial(adUnitId: String): VelocityTrackingSource

    /**
     * Returns a new rewarded ad instance based on the given ad unit ID.
     */
    abstract fun createRewarded(adUnitId: String): RewardedAd

    /**
     * Returns a new app open ad instance based on the given ad unit ID.
     */
    abstract fun createAppOpen(adUnitId: String): AppOpenAd

    /**
     * Returns a new banner ad instance based on the given ad unit ID.
     */
    abstract fun createBanner(adUnitId: String): BaseAdAdapter

    /**
     * Returns a new medium rectangle (MREC) ad instance based on the given ad unit ID.
     */
    abstract fun createMRec(adUnitId: String): BaseAdAdapter

    /**
     * Returns a new native ad instance based on the given ad unit ID, laid out by [config].
     */
    abstract fun createNative(adUnitId: String, config: AdapterConfig): BaseAdAdapter

    /**
     * Asks for the user's ad consent where it is required and reports whether ads may be personalised.
     */
    abstract fun requireConsent(activity: Activity, onConsent: (Boolean) -> Unit)

    /**
     * Shows the consent dialog and reports the user's answer.
     */
    abstract fun showConsentDialog(activity: Activity, canShowAd: Boolean, onConsent: (Boolean) -> Unit)

    /**
     * Initializes the advertising SDK and reports the resulting state to [callback].
     */
    abstract fun initNetwork(
        activity: Activity,
        callback: (AdInitState) -> Unit
    )

    /**
     * Initializes AdMost.
     */
    abstract fun initAdMost(
        activity: Activity,
        callback: (AdInitState) -> Unit
    )

    /**
     * Passes whether ads may be requested.
     */
    abstract fun canRequestAds(granted: Boolean)

    /**
     * Shows the debugger panel of the network.
     */
    abstract fun showDebuggerPanel(context: Context)

    /**
     * Notifies the network about a subscription.
     */
    abstract fun onSubscription(data: PurchaseData, bannerId: String)

    /**
     * Awaits until the advertising SDK initializes successfully
     * or emits an error state describing the initialization failure.
     */
    suspend fun awaitAdNetwork(): AdInitState {
        // StateFlow replays its current value, so this returns at once when the state is already
        // Ready or Fail. It suspends for as long as the state stays Idle or Initializing.
        return ResultFlow(_state).first()
    }

    /**
     * Starts initialize ad network when not currently initializing process.
     */
    @Synchronized
    fun tryNetworkInit(activity: Activity) {
        // A new attempt starts only from Idle or after a Fail. @Synchronized makes this check and
        // the write below atomic, so two callers cannot both start.
        if (_state.value != AdInitState.Idle && _state.value !is AdInitState.Fail) return

        // This is set before launching, so a concurrent or repeated call sees Initializing and
        // returns.
        _state.value = AdInitState.Initializing

        CoroutineScope(Dispatchers.Default).launch {
            // This suspends until the subclass invokes the callback. If initNetwork never calls
            // it, the state stays Initializing and every later tryNetworkInit call is ignored.
            val result = suspendCancellableCoroutine<AdInitState> { cont ->
                val initCallback = InitCallback(cont)
                initNetwork(activity, initCallback)
            }

            // Whatever the subclass reports becomes the state. A Fail lets the next tryNetworkInit
            // retry.
            _state.value = result
        }
    }

    /**
     * Represents ad network initialization states.
     */
    sealed interface AdInitState {
        object Idle : AdInitState
        object Ready : AdInitState
        object Initializing : AdInitState
        /**
         * As a data class, two Fail values with equal errors compare equal, and StateFlow does not
         * re-emit a value equal to the current one.
         */
        data class Fail(val th: AdError) : AdInitState
    }

    /**
     *  Flow adapter that filters the upstream so only [AdInitState.Ready] and [AdInitState.Fail]
     *  states pass.
     */
    private class ResultFlow(private val upstream: Flow<AdInitState>) : Flow<AdInitState> {

        override suspend fun collect(collector: FlowCollector<AdInitState>) {
            upstream.collect(ResultCollector(collector))
        }

        private class ResultCollector(private val downstream: FlowCollector<AdInitState>) :
            FlowCollector<AdInitState> {


            /**
             * Idle and Initializing are dropped, so first() in awaitAdNetwork completes only on a
             * final result.
             */
            override suspend fun emit(value: AdInitState) {
                when (value) {
                    is AdInitState.Fail, AdInitState.Ready -> downstream.emit(value)
                    else -> Unit
                }
            }
        }
    }

    /**
     *  Bridge between a synchronous initialization callback and a suspended coroutine.
     */
    private class InitCallback(private val cont: CancellableContinuation<AdInitState>) :
        (AdInitState) -> Unit {

        /**
         * The network may report more than once. Only the first result resumes the coroutine,
         * because resuming a completed continuation throws.
         */
        override operator fun invoke(result: AdInitState) {
            // guard against double-resume
            if (!cont.isCompleted) cont.resume(result)
        }
    }
}
