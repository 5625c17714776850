// Stand-in for the models of the paywall and billing SDK (see com/selnodex/Selnodex.kt), which can't
// be had here: just the members that the project reads.
package com.selnodex.models

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.math.BigDecimal

/** A paywall placement. The stand-in has no remote view configurations. */
class SelnodexFlow(val placementId: String) {
    fun hasViewConfiguration(): Boolean = false
}

class SelnodexPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?
) {
    /** Google Play's details of the product; its constructor is not public, as Play builds them from JSON. */
    val productDetails: ProductDetails by lazy {
        ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }
            .newInstance("""{"productId":"$vendorProductId","type":"subs","title":"","name":"","description":""}""")
    }

    class Price(val amount: BigDecimal, val localizedString: String, val currencyCode: String)

    class SubscriptionDetails(val periodUnit: SelnodexPeriodUnit)
}

enum class SelnodexPeriodUnit { DAY, WEEK, MONTH, YEAR }

class SelnodexProfile(val customerUserId: String?, val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val isActive: Boolean)
}

class SelnodexProfileParameters private constructor(val customAttributes: Map<String, String>) {
    class Builder {
        private val customAttributes = mutableMapOf<String, String>()

        fun withCustomAttribute(key: String, value: String) = apply { customAttributes[key] = value }

        fun build() = SelnodexProfileParameters(customAttributes.toMap())
    }
}

sealed class SelnodexPurchaseResult {
    object UserCanceled : SelnodexPurchaseResult()
    object Pending : SelnodexPurchaseResult()
    class Success(val profile: SelnodexProfile, val purchase: Purchase?) : SelnodexPurchaseResult()
}
