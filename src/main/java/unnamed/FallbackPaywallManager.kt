/*
 * Implements every PaywallManager call as a no-op, a fixed answer or an immediate failure, so
 * callers keep a single code path. The callbacks run synchronously on the calling thread.
 */
package unnamed

import android.content.Context

/**
 * The PaywallManager that SubscriptionManager uses when no subscription backend is on the class path:
 * it has no paywall to show and no user info, so every request fails and showUI just calls back.
 */
class FallbackPaywallManager : PaywallManager() {
    /**
     * A getter, so each use builds a new Failure with a new exception.
     */
    private val noBackend get() = RequestResult.Failure(IllegalStateException(NO_BACKEND))

    override fun init(context: Context, apiKey: String) = Unit

    override fun userInfo(context: Context, callback: (Any?) -> Unit) = callback(noBackend)

    override fun paywall(placement: String, callback: (Any?) -> Unit) = callback(noBackend)

    override suspend fun hasRemoteView(placement: String): Boolean = false

    /**
     * Unlike the callback methods, this throws; hasRemoteView is always false here, which tells
     * callers there is no UI to ask for.
     */
    override fun provideUI(placement: String): SubscribeBase<*> = throw IllegalStateException(NO_BACKEND)

    override fun paywallProduct(paywall: Any?, callback: (Any?) -> Unit) = callback(noBackend)

    override fun onAdjustAdid(adid: String) = Unit

    override fun onAdjustAttributionChanged(attr: Map<*, *>) = Unit

    /**
     * Returns null rather than a Failure, so this call reports no result at all.
     */
    override suspend fun updateCustomerUserIdIfNeeded(context: Context, savedId: String?): RequestResult? = null

    private companion object {
        const val NO_BACKEND = "No subscription backend"
    }
}
