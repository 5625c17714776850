/*
 * Keeps one slot per ad unit id in insertion order, filled at construction by calling the factory
 * once per id.
 */
package unnamed

/** The interstitial's slots, one per ad unit id in the order given; a unit starts with no slot (null). */
class AdCache(
    adUnitIds: Collection<String>,
    slotFactory: (String) -> AppLovinInterstitialManager.AdSlot?
) {
    val slots: MutableMap<String, AppLovinInterstitialManager.AdSlot?> =
        LinkedHashMap<String, AppLovinInterstitialManager.AdSlot?>().apply {
            // A repeated id calls the factory again and overwrites the value but keeps its first
            // position. get returns null both for an unknown id and for one with no slot.
            adUnitIds.forEach { put(it, slotFactory(it)) }
        }

    fun put(adUnitId: String, slot: AppLovinInterstitialManager.AdSlot?) {
        slots[adUnitId] = slot
    }

    operator fun get(adUnitId: String) = slots[adUnitId]

    fun size() = slots.size
}
