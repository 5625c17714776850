// Stand-in for the paywall and billing SDK that the project calls as com.selnodex (Adapty's Android SDK
// under another name), which can't be had here: a billing service that never takes a payment. A
// purchase answers "billing unavailable" and a restore finds no subscription, unless a test's own call
// sets the next answer. Paywalls have no remote view configuration. Answers come on the main thread.
package com.selnodex

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.ErrorCallback
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import java.math.BigDecimal

object Selnodex {
    /** Set by tests only: the answer to the next makePurchase; null answers "billing unavailable". */
    @JvmStatic
    var nextPurchaseResult: SelnodexResult<SelnodexPurchaseResult>? = null

    /** Set by tests only: the answer to the next restorePurchases; null answers a profile without premium. */
    @JvmStatic
    var nextRestoreResult: SelnodexResult<SelnodexProfile>? = null

    /** Set by tests only: while true, paywall requests get no answer, as from a service that hangs. */
    @JvmStatic
    var holdPaywallRequests = false

    private val mainHandler = Handler(Looper.getMainLooper())
    private var customerUserId: String? = null

    // The store's subscriptions for every paywall: one a week, a month and a year.
    private val products = listOf(
        product("premium_weekly", SelnodexPeriodUnit.WEEK, "4.99"),
        product("premium_monthly", SelnodexPeriodUnit.MONTH, "9.99"),
        product("premium_yearly", SelnodexPeriodUnit.YEAR, "39.99"),
    )

    fun activate(context: Context, apiKey: String) = Unit

    fun identify(customerUserId: String, callback: ErrorCallback) {
        this.customerUserId = customerUserId
        answer { callback.onResult(null) }
    }

    fun getProfile(callback: ResultCallback<SelnodexResult<SelnodexProfile>>) =
        answer { callback.onResult(SelnodexResult.Success(SelnodexProfile(customerUserId, emptyMap()))) }

    fun getFlow(placementId: String, callback: ResultCallback<SelnodexResult<SelnodexFlow>>) {
        if (!holdPaywallRequests) answer { callback.onResult(SelnodexResult.Success(SelnodexFlow(placementId))) }
    }

    fun getPaywallProducts(
        flow: SelnodexFlow,
        callback: ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>>
    ) = answer { callback.onResult(SelnodexResult.Success(products)) }

    fun makePurchase(
        activity: Activity,
        product: SelnodexPaywallProduct,
        callback: ResultCallback<SelnodexResult<SelnodexPurchaseResult>>
    ) {
        val result = nextPurchaseResult ?: SelnodexResult.Error(SelnodexError("Billing is unavailable"))
        nextPurchaseResult = null
        answer { callback.onResult(result) }
    }

    fun restorePurchases(callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        val result = nextRestoreResult ?: SelnodexResult.Success(SelnodexProfile(customerUserId, emptyMap()))
        nextRestoreResult = null
        answer { callback.onResult(result) }
    }

    fun updateProfile(params: SelnodexProfileParameters, callback: ErrorCallback) = answer { callback.onResult(null) }

    fun setIntegrationIdentifier(key: String, value: String, callback: ErrorCallback) =
        answer { callback.onResult(null) }

    fun updateAttribution(attribution: Map<*, *>, source: String, callback: ErrorCallback) =
        answer { callback.onResult(null) }

    private fun answer(block: () -> Unit) {
        mainHandler.post(block)
    }

    private fun product(id: String, unit: SelnodexPeriodUnit, amount: String) = SelnodexPaywallProduct(
        id,
        SelnodexPaywallProduct.Price(BigDecimal(amount), "$$amount", "USD"),
        SelnodexPaywallProduct.SubscriptionDetails(unit)
    )
}
