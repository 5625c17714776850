/*
 * Writes debug lines under AD_STATUS, each led by the placement: one with all four gating flags
 * and two fixed messages.
 */
package unnamed

/** Tells the ad log why no ad was shown for [placement]. */
class AdStatusReporter(private val placement: String?) {
    /**
     * A null placement or isTestMode prints as "null", for example "home: purchased=false,
     * valid=true, testMode=null, enabled=true".
     */
    fun report(isPurchased: Boolean, isValid: Boolean, isTestMode: Boolean?, isEnabled: Boolean) =
        AdLogger.debug(
            "AD_STATUS",
            "$placement: purchased=$isPurchased, valid=$isValid, testMode=$isTestMode, enabled=$isEnabled"
        )

    fun reportAdDisabled() = AdLogger.debug("AD_STATUS", "$placement: ad disabled")

    fun reportPurchaseActive() = AdLogger.debug("AD_STATUS", "$placement: purchase active")
}
