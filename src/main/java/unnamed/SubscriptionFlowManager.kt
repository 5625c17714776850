/*
 * Shows the paywall flow for a screen and keeps its view configuration in a cache. cacheRequest
 * loads the configuration ahead of time, and createView reuses it through loadFlowConfiguration.
 * createView then builds the flow view with a FlowEventListener, tags the profile and hands the
 * view to the config callback. After that it stays suspended until the listener resumes the
 * continuation on close, product load failure or restore. Flows without a view configuration are
 * skipped in both paths, and the callback is never called for them.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import androidx.activity.ComponentActivity
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.ui.SelnodexFlowInsets
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.listeners.SelnodexUiTimerResolver
import com.library.subscribeadaptyv3.AdaptySubscribe
import kotlinx.coroutines.suspendCancellableCoroutine

class SubscriptionFlowManager(subscribe: AdaptySubscribe) : SubscribeHolder<SelnodexFlow>(subscribe) {
    override val requireProducts = false

    private companion object {
        /**
         * Wraps selnodexViewConfig so the request can be passed to awaitCallback as a function of
         * a target and a callback.
         */
        fun fetchFlowConfiguration(flow: SelnodexFlow, subscribe: AdaptySubscribe, config: (Any?) -> Unit) {
            subscribe.selnodexViewConfig(flow, config)
        }
    }
    
    /**
     * Holds one configuration, valid only together with cachedFlow. Loading a different flow
     * replaces both values.
     */
    private var cachedConfiguration: SelnodexUI.FlowConfiguration? = null
    private var cachedFlow: SelnodexFlow? = null
    
    override suspend fun cacheRequest(screen: String) {
        super.cacheRequest(screen)

        // Throws ClassCastException if getPaywall returns anything other than a SelnodexFlow.
        val flow = subscribe.getPaywall(screen) as SelnodexFlow

        if (!flow.hasViewConfiguration()) return

        loadFlowConfiguration(flow)
    }

    override suspend fun createView(
        activity: ComponentActivity,
        screen: String,
        selnodexPlacement: SelnodexFlow,
        products: List<SelnodexPaywallProduct>?,
        tag: String,
        config: (View?) -> Unit
    ) {
        val flow = selnodexPlacement

        // When this early return is taken, config is never invoked, so the caller receives no
        // view.
        if (!flow.hasViewConfiguration()) return

        val configuration = loadFlowConfiguration(flow)

        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = FlowEventListener(continuation, this@SubscriptionFlowManager, activity, tag)

            // Converts 32dp to pixels using the screen density. For example, at density 2.0 this
            // gives 64px, and the second inset argument becomes 128px.
            val topMarginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32f,
                activity.resources.displayMetrics
            ).toInt()
            
            val flowView = SelnodexUI.getFlowView(
                activity,
                configuration,
                products,
                listener,
                SelnodexFlowInsets.Companion.vertical(topMarginPx, topMarginPx * 2),
                timerResolver = SelnodexUiTimerResolver.Default
            )

            // Stores the tag as a custom profile attribute. Any failure is only printed, through
            // LoggingErrorCallback.
            Selnodex.updateProfile(
                SelnodexProfileParameters.Builder()
                    .withCustomAttribute("tag", tag)
                    .build(), LoggingErrorCallback
            )

            // The view is handed out inside the suspend block, so createView returns only after
            // the listener resumes the continuation or the caller's coroutine is cancelled.
            config.invoke(flowView)
        }
    }
    
    // Returns the cached configuration, or requests it once and caches the result.
    private suspend fun loadFlowConfiguration(flow: SelnodexFlow): SelnodexUI.FlowConfiguration {
        // The cache holds one configuration per manager and is reused only for the flow it was
        // loaded for.
        if (cachedFlow == flow) cachedConfiguration?.let { return it }
        val result = awaitCallback(subscribe) { target: AdaptySubscribe, callback: (Any?) -> Unit ->
            fetchFlowConfiguration(flow, target, callback)
        }
        // Any result other than RequestResult.Success fails this cast, and the exception
        // propagates out of cacheRequest or createView.
        return ((result as RequestResult.Success).value as SelnodexUI.FlowConfiguration).apply {
            // The cache is written only after a successful load, so a failed request leaves the
            // previous entry in place.
            cachedConfiguration = this
            cachedFlow = flow
        }
    }
}
