/*
 * Turns each billing SDK callback into a RequestResult, either Success with the value or Failure
 * with the error, and hands it to the caller's untyped callback. customerUserId remembers the id
 * last identified successfully. It is reported in the user info and also used to skip identifying
 * the same id again.
 */
package com.library.subscribeadaptyv3

import android.content.Context
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexProfile
import com.selnodex.ui.SelnodexUI
import com.selnodex.utils.SelnodexResult
import unnamed.LoggingErrorCallback
import unnamed.PaywallManager
import unnamed.RequestResult
import unnamed.SubscribeBase
import unnamed.SubscriptionFlowManager
import unnamed.SubscriptionUserInfo
import unnamed.awaitCallback

/**
 * The subscription backend over the paywall and billing SDK (com.selnodex). SubscriptionManager loads
 * it by name; its callbacks get a RequestResult. A paywall with a remote view configuration is shown
 * by SubscriptionFlowManager, any other by the screen class that the caller names.
 */
class AdaptySubscribe : PaywallManager() {

    /**
     * Null until an identify call succeeds.
     */
    private var customerUserId: String? = null

    override fun init(context: Context, apiKey: String) {
        Selnodex.activate(context, apiKey)
    }

    override fun userInfo(context: Context, callback: (Any?) -> Unit) {
        Selnodex.getProfile { result ->
            callback(
                when (result) {
                    is SelnodexResult.Success -> RequestResult.Success(result.value.toUserInfo())
                    is SelnodexResult.Error -> RequestResult.Failure(result.error)
                }
            )
        }
    }

    override fun paywall(placement: String, callback: (Any?) -> Unit) {
        Selnodex.getFlow(placement) { callback(it.toRequestResult()) }
    }

    /**
     * Casts whatever getPaywall returns for the placement to a flow; any other type throws a
     * ClassCastException.
     */
    override suspend fun hasRemoteView(placement: String): Boolean =
        (getPaywall(placement) as SelnodexFlow).hasViewConfiguration()

    /**
     * Ignores the placement: always a new SubscriptionFlowManager over this manager.
     */
    override fun provideUI(placement: String): SubscribeBase<*> = SubscriptionFlowManager(this)

    override fun paywallProduct(paywall: Any?, callback: (Any?) -> Unit) {
        Selnodex.getPaywallProducts(paywall as SelnodexFlow) { callback(it.toRequestResult()) }
    }

    override fun onAdjustAdid(adid: String) {
        // Errors from these attribution calls only reach LoggingErrorCallback; the caller gets no
        // result.
        Selnodex.setIntegrationIdentifier("adjust_device_id", adid, LoggingErrorCallback)
    }

    override fun onAdjustAttributionChanged(attr: Map<*, *>) {
        Selnodex.updateAttribution(attr, "adjust", LoggingErrorCallback)
    }

    /** Identifies the user under savedId unless that is already the id in use. */
    override suspend fun updateCustomerUserIdIfNeeded(context: Context, savedId: String?): RequestResult? {
        // Returns null without calling the SDK for a null id or for the id already in use.
        if (savedId == null || savedId == customerUserId) return null
        val result = awaitCallback(savedId) { id, callback ->
            Selnodex.identify(id) { error ->
                callback(if (error == null) RequestResult.Success(id) else RequestResult.Failure(error))
            }
        } as RequestResult
        // Only success updates the id, so after a failure the next call with the same saved id
        // tries again. With no id set and saved id u1, success stores u1, and a second call with
        // u1 returns null.
        if (result is RequestResult.Success) customerUserId = savedId
        return result
    }

    /** Gets the flow's remote view configuration for SubscriptionFlowManager. */
    fun selnodexViewConfig(flow: SelnodexFlow, callback: (Any?) -> Unit) {
        SelnodexUI.getFlowConfiguration(flow) { callback(it.toRequestResult()) }
    }

    /**
     * Premium only when a premium access level exists and is active; a missing level counts as not
     * premium.
     */
    private fun SelnodexProfile.toUserInfo() =
        SubscriptionUserInfo(accessLevels["premium"]?.isActive == true, customerUserId)

    private fun SelnodexResult<*>.toRequestResult(): RequestResult = when (this) {
        is SelnodexResult.Success -> RequestResult.Success(value)
        is SelnodexResult.Error -> RequestResult.Failure(error)
    }
}
