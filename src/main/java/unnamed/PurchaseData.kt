/*
 * Holds a purchase for reporting and reads its ids from the JSON on demand.
 */
package unnamed

import org.json.JSONObject

/** A completed Play purchase as the ad network is told of it: its JSON and signature, price and currency. */
data class PurchaseData(
    val originalJson: String,
    val signature: String,
    val price: Double,
    val currency: String
) {
    /**
     * Parsed again on each read. A missing key gives an empty string, and invalid JSON throws.
     */
    val productId: String
        get() = JSONObject(originalJson).optString("productId")

    val transactionId: String
        get() = JSONObject(originalJson).optString("orderId")
}
