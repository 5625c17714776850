/*
 * Gates paywall, placement and user-info requests and forwards them to one PaywallManager, held by
 * a singleton created on first use. Most entry points first check the remote flag
 * subscribe_enable. When a paywall or placement request is skipped, the caller's callback is
 * invoked at once so the caller can carry on. The adapter is initialised on demand with an API key
 * read from remote config. Each initialisation or paywall request also launches a background
 * update of the customer user id.
 */
package unnamed

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.helper.ads.library.core.utils.CoreSharedPreferences
import kotlinx.coroutines.launch

class SubscriptionManager private constructor(
    private val adapter: PaywallManager
) {
    /**
     * Set once initialize gets past the remote flag; presentPaywallInternal and loadUserInfo check
     * it to avoid initialising the adapter again.
     */
    private var initialized = false
    /**
     * Starts false, and presentPaywallInternal returns through the callback while it stays false,
     * so setSubscribed(true) must come before any paywall can appear.
     */
    private var subscribed = false

    companion object {
        private var instance: SubscriptionManager? = null

        @Synchronized
        fun getInstance(): SubscriptionManager {
            if (instance == null) {
                // Prefer an optional implementation found on the classpath, else fall back
                val selnodexAdapter = try {
                    val clazz = SubscriptionManager::class.java.classLoader
                        ?.loadClass("com.library.subscribeadaptyv3.AdaptySubscribe")
                    clazz?.getConstructor()?.newInstance() as? PaywallManager
                } catch (e: Exception) { null }

                val promoAdapter = try {
                    val clazz = SubscriptionManager::class.java.classLoader
                        ?.loadClass("com.library.ads.subsadaptypromo.SelnodexSubscribe")
                    clazz?.getConstructor()?.newInstance() as? PaywallManager
                } catch (e: Exception) { null }

                // The loaded adapters are tried in order, and the first class wins over the
                // second. If neither loads as a PaywallManager, or construction throws, the
                // fallback is used.
                instance = try {
                    when {
                        selnodexAdapter != null -> SubscriptionManager(selnodexAdapter)
                        promoAdapter != null -> SubscriptionManager(promoAdapter)
                        else -> SubscriptionManager(FallbackPaywallManager())
                    }
                } catch (e: Exception) {
                    SubscriptionManager(FallbackPaywallManager())
                }
            }
            return instance!!
        }
    }

    fun initialize(context: Context) {
        if (!RemoteConfigManager.getBoolean("subscribe_enable")) return

        val apiKey = RemoteConfigManager.getString("subscribe_api_key")
        adapter.init(context, apiKey)
        initialized = true

        // Runs after initialize has returned; the key from ApiKeyProvider is passed on as the
        // customer user id.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val resolvedApiKey = ApiKeyProvider.fetchApiKey(context)
            updateCustomerUserId(context, resolvedApiKey)
        }
    }

    fun setSubscribed(status: Boolean) { subscribed = status }

    fun presentPaywall(
        activity: ComponentActivity,
        paywallKey: String,
        paywallType: String,
        activityClass: Class<out SubscribeBase<*>>?,
        fallbackAction: () -> Unit
    ) {
        presentPaywallInternal(activity, paywallKey, paywallType, false, activityClass, fallbackAction)
    }

    fun presentPaywallInternal(
        context: ComponentActivity,
        key: String,
        type: String,
        forcePresent: Boolean,
        clazz: Class<out SubscribeBase<*>>?,
        callback: (() -> Unit)?
    ) {
        CoreSharedPreferences.tryInit(context)
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val apiKey = ApiKeyProvider.fetchApiKey(context)
            updateCustomerUserId(context, apiKey)
        }

        // The gates run in this order: an active purchase (ignored when forcePresent), the remote
        // flag, then the subscribed switch. Each gate exits through the callback without showing
        // anything.
        if (!forcePresent && CoreSharedPreferences.purchaseIsActive) {
            callback?.invoke()
            return
        }

        // With the flag off no paywall is shown and the caller goes on at once.
        if (!RemoteConfigManager.getBoolean("subscribe_enable")) {
            callback?.invoke()
            return
        }

        if (!subscribed) {
            callback?.invoke()
            return
        }

        if (!initialized) {
            initialize(context)
        }

        // The key names a remote-config entry whose value is the paywall id given to the adapter
        // along with the callback.
        val paywallId = RemoteConfigManager.getString(key)
        adapter.showUI(context, paywallId, type, clazz, callback)
    }

    suspend fun updateCustomerUserId(context: Context, userId: String?) {
        adapter.updateCustomerUserIdIfNeeded(context, userId)
    }

    fun fetchPlacement(id: String?, action: (Throwable?) -> Unit = {}) {
        if (id == null) {
            action.invoke(null)
            return
        }

        if (!RemoteConfigManager.getBoolean("subscribe_enable")) {
            action.invoke(null)
            return
        }

        val placementKey = RemoteConfigManager.getString(id)
        // For example, an id whose remote value is blank ends here with action(null), just as a
        // null id or a disabled flag does.
        if (placementKey.isBlank()) {
            action.invoke(null)
        } else {
            adapter.cachePlacement(placementKey, action)
        }
    }

    fun loadUserInfo(context: Context, action: ((RequestResult) -> Unit)? = null) {
        // Unlike fetchPlacement, a disabled flag returns here without calling action.
        if (!RemoteConfigManager.getBoolean("subscribe_enable")) return

        if (!initialized) {
            initialize(context)
        }

        CoreSharedPreferences.tryInit(context)
        adapter.getUserInfo(context) { info ->
            action?.invoke(info as RequestResult)
        }
    }

    fun reportAdid(adid: String) {
        adapter.onAdjustAdid(adid)
    }

    fun reportAttribution(attribution: Map<String?, Any?>) {
        adapter.onAdjustAttributionChanged(attribution)
    }
}
