/*
 * Shows paywalls over an activity and caches paywall objects, product lists and paywall UIs.
 * Subclasses supply the subscription backend through the abstract hooks. showUI puts a container
 * holding a loading view on the activity's decor view and launches a lifecycle-scoped job. That
 * job picks a SubscribeBase and asks it to show the paywall; a timer, the close button or the back
 * key can cancel it, and one completion handler removes the container. getPaywall and getProducts
 * turn the callback hooks into suspend calls through awaitCallback and memoize successful values
 * until clearInMemoryCache. getUserInfo saves the subscription state and disables AdSettings and
 * AdsConfig for subscribers.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.android.billingclient.api.ProductDetails
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * A mutable box, so the back-press handler and the completion lambdas, which are built before the
 * job exists, read the job assigned later in showUI.
 */
private class JobHolder {
    var job: Job? = null
}

/**
 * Cancellation cause that marks a timeout or close-button cancel. Because it extends
 * CancellationException, cancelling with it does not count as a failure.
 */
private class ShowTimeoutException : CancellationException()

private class SilentExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Ignores uncaught exceptions from the show job. The completion handler still gets the cause
     * and logs it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}

private class CacheExceptionHandler(key: CoroutineContext.Key<*>, private val callback: (Throwable?) -> Unit) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    /**
     * Passes a failure of the caching coroutine to the caller, so the callback gets either null on
     * success or the throwable.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        callback(exception)
    }
}

private class BackPressHandler(
    private val jobHolder: JobHolder,
    private val paywallShown: Ref.BooleanRef,
    private val toastShown: Ref.BooleanRef,
    private val activity: ComponentActivity
) : OnBackPressedCallback(true) {

    /**
     * A press with no active job, including before the job is assigned, is consumed and ignored.
     */
    override fun handleOnBackPressed() {
        val job = jobHolder.job
        val isActive: Boolean = job != null && job.isActive
        if (!isActive) return

        // Example: while the paywall is loading, the first press shows the toast and sets
        // toastShown, and the second press cancels. Once the paywall view has arrived, the first
        // press cancels.
        if (!this.paywallShown.element && !this.toastShown.element) {
            Toast.makeText(
                this.activity,
                R.string.library_core_paywall_double_back_pressed,
                Toast.LENGTH_SHORT
            ).show()
            this.toastShown.element = true
        } else {
            // A plain cancel makes the completion handler remove the container and run the
            // callback without logging an analytics event.
            this.jobHolder.job?.cancel()
        }
    }
}

abstract class PaywallManager {

    /**
     * Paywall objects keyed by placement, filled by getPaywall. A stored null reads as a miss, so
     * a null paywall is fetched again on each call.
     */
    private val _paywallInMemoryMap = LinkedHashMap<String, Any?>()

    /**
     * Product lists keyed by paywall name, not by placement.
     */
    private val _productInMemoryMap = LinkedHashMap<String, List<Any>>()

    /**
     * One SubscribeBase per placement, created lazily by getSubscribeUI.
     */
    private val _subscribeUIInMemoryMap = LinkedHashMap<String, SubscribeBase<*>>()

    /**
     * Does nothing until setPurchaseListener is called. It receives the ProductDetails passed to
     * onPurchaseSuccess.
     */
    private var _purchaseListener: (Any?) -> Unit = { _ -> }

    abstract fun init(context: Context, apiKey: String)
    abstract fun userInfo(context: Context, callback: (Any?) -> Unit)
    abstract fun paywall(placement: String, callback: (Any?) -> Unit)
    abstract suspend fun hasRemoteView(placement: String): Boolean
    abstract fun provideUI(placement: String): SubscribeBase<*>
    abstract fun paywallProduct(paywall: Any?, callback: (Any?) -> Unit)

    abstract fun onAdjustAdid(adid: String)
    abstract fun onAdjustAttributionChanged(attr: Map<*, *>)

    abstract suspend fun updateCustomerUserIdIfNeeded(
        context: Context,
        savedId: String?
    ): RequestResult?

    fun getSubscribeUI(placement: String): SubscribeBase<*> {
        var ui = _subscribeUIInMemoryMap[placement]
        if (ui == null) {
            // cachePlacement calls provideUI directly, so only this path fills the map.
            ui = provideUI(placement)
            _subscribeUIInMemoryMap[placement] = ui
        }
        return ui
    }

    fun cachePlacement(placement: String, callback: (Throwable?) -> Unit) {
        val cacheExceptionHandler = CacheExceptionHandler(CoroutineExceptionHandler, callback)
        // The callback runs on an IO dispatcher thread, not the main thread, with null after
        // cacheRequest returns or the exception through the handler.
        CoroutineScope(Dispatchers.IO).launch(cacheExceptionHandler) {
            provideUI(placement).cacheRequest(placement)

            callback(null)
        }
    }

    /**
     * After this, getPaywall and getProducts call the backend again.
     */
    fun clearInMemoryCache() {
        _paywallInMemoryMap.clear()
        _productInMemoryMap.clear()
        _subscribeUIInMemoryMap.clear()
    }

    /**
     * Leaves the paywall and product caches intact.
     */
    fun clearUIMemoryCache() = _subscribeUIInMemoryMap.clear()

    fun setPurchaseListener(callback: (Any?) -> Unit) {
        _purchaseListener = callback
    }

    fun updateUserInfo(
        context: Context,
        info: SubscriptionUserInfo
    ) {
        // The purchase state is written for both subscribed and unsubscribed users, but ads are
        // only disabled here, never enabled again.
        CoreSharedPreferences.setPurchaseState(context, info.isSubscribed())
        if (info.isSubscribed()) {
            CoreSharedPreferences.tryInit(context)
            AdSettings.instance.setEnabled(context, false)
            AdsConfig.setEnabled(context, false)
        }
    }

    fun getUserInfo(context: Context, callback: (Any?) -> Unit) {
        userInfo(context) { result ->
            result as RequestResult
            // Requires userInfo to deliver a RequestResult whose Success value is a
            // SubscriptionUserInfo. Otherwise the casts throw.
            when (result) {
                is RequestResult.Success -> updateUserInfo(
                    context,
                    result.value as SubscriptionUserInfo
                )

                is RequestResult.Failure -> {}
            }

            // Called for both Success and Failure, after any preference update.
            callback(result)
        }
    }

    fun createContainer(activity: ComponentActivity): FrameLayout? {
        // подготовка контейнера
        val decorView = activity.window.decorView as? FrameLayout ?: return null
        // Passing decorView gives the stub layout params without attaching it. showUI adds it
        // itself, and a null return means the decor view is not a FrameLayout.
        val stub = activity.layoutInflater.inflate(R.layout.view_subscribe_container, decorView, false)
        return stub as FrameLayout
    }

    fun inflateLoadingView(activity: ComponentActivity, container: FrameLayout?): View? {
        container ?: return null

        val theme = activity.theme
        val key = R.attr.subscribeLoading_layout

        val attr = TypedValue()
        // The attribute comes from SubscribeStyle, which showUI applies first. If it does not
        // resolve, resourceId stays 0 and inflate throws.
        theme.resolveAttribute(key, attr, true)
        val res = attr.resourceId

        return LayoutInflater.from(container.context)
            .inflate(res, container, false)
    }

    fun showUI(
        activity: ComponentActivity,
        placement: String,
        paywallName: String,
        selnodex: Class<out SubscribeBase<*>>?,
        callback: (() -> Unit)?
    ) {
        Firebase.analytics
            .logEvent("SELNODEX_SHOW_REQUEST", null)

        // With force false, attributes already set in the activity theme win. This must run before
        // inflateLoadingView so the loading attribute resolves.
        activity.theme.applyStyle(
            R.style.SubscribeStyle,
            false
        ) // применение стилей

        val container = createContainer(activity) // создание контейнера
        val loading = inflateLoadingView(activity, container) // вью загрузки

        if (container != null) {
            // loading is non-null whenever container is, because inflateLoadingView returns null
            // only for a null container.
            container.addView(loading, 0)

            val decorView = activity.window.decorView as? FrameLayout
            decorView?.addView(container)
        }

        val silentExceptionHandler = SilentExceptionHandler(CoroutineExceptionHandler)
        val jobHolder = JobHolder()
        val paywallShown = Ref.BooleanRef()
        val toastShown = Ref.BooleanRef()
        val backPressHandler = BackPressHandler(
            jobHolder,
            paywallShown,
            toastShown,
            activity
        )

        // отмена показа; по таймауту — с ShowTimeoutException
        val onShowComplete = { timeout: Boolean ->
            if (jobHolder.job?.isActive == true) {
                // true comes from the timer and the close button, false from the normal end after
                // showRequest. Only an active job is cancelled.
                if (timeout) {
                    jobHolder.job?.cancel(ShowTimeoutException())
                } else {
                    jobHolder.job?.cancel()
                }
            }
        }

        val onShowOptimum = { cause: Throwable? ->
            val target = container ?: activity.window.decorView.findViewById<FrameLayout>(R.id.container)
            if (target != null) {
                // When container is null, the view is looked up by R.id.container on the decor
                // view instead.
                val fram = target.parent as? FrameLayout
                fram?.removeView(target)
            }

            cause?.let {
                // ShowTimeoutException is itself a CancellationException, so it must be checked
                // first. Other cancellations log nothing, and any other throwable logs a failure.
                if (cause is ShowTimeoutException) {
                    Firebase.analytics
                        .logEvent("SELNODEX_SHOW_TIMEOUT", null)
                } else if (cause !is CancellationException) {
                    Firebase.analytics
                        .logEvent("SELNODEX_SHOW_FAIL", null)
                }
            }

            backPressHandler.isEnabled = false
            callback?.invoke()
            paywallShown.element = false
        }

        // Destroying the activity cancels this job too, which runs the same cleanup.
        val job = activity.let { it.lifecycleScope }
            .launch(silentExceptionHandler) {
                // The close button is handled like a timeout.
                loading?.findViewById<View>(R.id.close)?.setOnClickListener { onShowComplete.invoke(true) }
                launch {
                    // Registration waits for RESUMED. The callback is added without an owner, so
                    // setting isEnabled to false in cleanup is what turns it off.
                    activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                        activity.onBackPressedDispatcher.addCallback(backPressHandler)
                    }
                }

                launch {
                    val defaultTimeout = 5
                    val timeoutFromRc = RemoteConfigManager.getLong("paywall_loading_timeout")

                    // Example: a remote value of 8 gives 8000 ms; 0 or a negative value gives the
                    // default 5000 ms.
                    val timeoutMillis = if (timeoutFromRc > 0) {
                        timeoutFromRc * 1000
                    } else {
                        defaultTimeout.toLong() * 1000 // ms
                    }

                    delay(timeoutMillis)

                    // Once the paywall view has arrived, the timer ends without cancelling.
                    if (!paywallShown.element) {
                        onShowComplete.invoke(true)
                    }
                }

                // A remote view is reused per placement. Otherwise `selnodex` is built reflectively
                // and needs a constructor taking this manager's runtime class. If it is null,
                // nothing is shown and the job just completes.
                val defaultSubscribe = if (hasRemoteView(placement)) {
                    // Reuses or creates the cached UI for this placement.
                    getSubscribeUI(placement)
                } else {
                    selnodex?.getDeclaredConstructor(this@PaywallManager.javaClass)
                        ?.newInstance(this@PaywallManager)
                }

                val callback = { view: View? ->
                    if (view != null && container != null) container.addView(view, 0)
                    if (loading != null && container != null) container.removeView(loading)

                    Firebase.analytics
                        .logEvent("SELNODEX_SHOW_SUCCESS", null)

                    paywallShown.element = true
                }
                // The view callback swaps the loading view for the paywall view and sets
                // paywallShown. Cleanup starts as soon as this call returns.
                defaultSubscribe?.showRequest(activity, placement, paywallName, callback)

                // Cancelling here also stops the timer and the back-press registration children.
                onShowComplete.invoke(false)
            }

        jobHolder.job = job

        // If the job has already finished, the handler runs at once.
        job.invokeOnCompletion(onShowOptimum)
    }

    fun onPurchaseSuccess(
        context: Context,
        product: ProductDetails,
        hd: PurchaseData,
        activityType: String?
    ) {
        // A null activityType is passed as an empty string.
        AdManagerProvider.getProvider()
            .onSubscription(hd, activityType ?: "")

        _purchaseListener(product)
    }

    suspend fun getPaywall(placement: String): Any? {
        var result: Any?
        val savedPaywall = _paywallInMemoryMap[placement]
        if (savedPaywall != null)
            result = savedPaywall
        else {
            result = awaitCallback(this) { _, callback -> paywall(placement, callback) }

            // Only Success is accepted; a Failure fails the cast and nothing is cached.
            result = (result as RequestResult.Success).value

            _paywallInMemoryMap[placement] = result
        }

        return result
    }

    suspend fun getProducts(
        paywallName: String,
        paywall: Any?
    ): List<Any>? {
        var result: List<Any>?
        val savedProducts = _productInMemoryMap[paywallName]
        if (savedProducts != null)
            result = savedProducts
        else {
            val response = awaitCallback(this) { _, callback -> paywallProduct(paywall, callback) }

            // Keyed by name, so different paywall objects that share a name share one product
            // list.
            result = (response as RequestResult.Success).value as List<Any>

            _productInMemoryMap[paywallName] = result
        }

        return result
    }
}
