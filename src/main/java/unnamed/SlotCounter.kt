/*
 * Keeps one integer counter per slot in a state flow that collectors observe as whole arrays.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class SlotCounter(slots: Int) {

    private val state = MutableStateFlow(IntArray(slots))

    suspend fun collectInto(collector: FlowCollector<IntArray>): Nothing = state.collect(collector)

    /**
     * Each call replaces the array with a copy in which every listed index gains one; out-of-range
     * indexes are ignored, and an empty set leaves the state unchanged.
     */
    fun incrementSlots(slots: Set<Int>) {
        if (slots.isEmpty()) return
        state.update { values ->
            values
                .mapIndexed { index, value ->
                    if (index !in slots) return@mapIndexed value
                    value + 1
                }.toIntArray()
        }
    }
}
