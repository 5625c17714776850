/*
 * Supplies the unit-id check for BaseAdController and accepts one or more MAX ids separated by
 * semicolons.
 */
package unnamed

/**
 * The ad controller of one AppLovin MAX ad unit. [adUnitId] is the remote-config key that holds the
 * unit id (for example "app_lovin_interstitial_id").
 */
class AppLovinAdManager(adUnitId: String) : BaseAdController(adUnitId) {
    /** MAX unit ids are 16 hex digits; an interstitial may take several, separated by ";". */
    override fun isAdUnitValid(adUnitId: String): Boolean {
        // Blank pieces are dropped. "0123456789abcdef; " passes with one id, ";" or "" leave no
        // ids and fail, and "abc" fails the pattern.
        val ids = adUnitId.split(";").map { it.trim() }.filter { it.isNotEmpty() }
        return ids.isNotEmpty() && ids.all { UNIT_ID.matches(it) }
    }

    private companion object {
        val UNIT_ID = Regex("[0-9a-fA-F]{16}")
    }
}

typealias AppOpenPlacement = AppLovinAdManager
