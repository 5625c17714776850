/*
 * Exposes a map's elements as a Set, delegating size, membership and emptiness to the map, and
 * iterates by yielding map.b entries whose byte in the packed words of map.a has its top bit
 * clear.
 */
package unnamed

/**
 * A read-only [Set] view over the elements of [map].
 */
internal class ReadOnlySet(private val map: m99) : Set<Any?> {
    override val size: Int get() = map.e

    override fun contains(element: Any?): Boolean = map.c(element)

    override fun containsAll(elements: Collection<Any?>): Boolean {
        if (elements.isEmpty()) return true
        return elements.all { contains(it) }
    }

    override fun isEmpty(): Boolean = map.h()

    override fun iterator(): Iterator<Any?> = iterator {
        val keys = map.b
        val control = map.a
        val lastIndex = control.size - 2
        var i = 0
        while (i <= lastIndex) {
            var slot = control[i]
            // Skips a word only when all eight bytes have the top bit set and the lowest bit
            // clear.
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // Gives 8 for every word except the last, where i minus lastIndex is 0 and the
                // shift yields 1, giving 7.
                val bitCount = 8 - (i - lastIndex).inv().ushr(31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFF) < 0x80) {
                        val index = (i shl 3) + j
                        yield(keys[index])
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return@iterator
            }
            if (i == lastIndex) return@iterator
            i += 1
        }
    }
}
