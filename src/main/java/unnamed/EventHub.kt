/*
 * A single process-wide holder: publish overwrites the last value, and @Volatile makes a write on
 * one thread visible to readers on other threads.
 */
package unnamed

/** Keeps the last value published by the start screens (whether an interstitial is ready) for whoever asks. */
class EventHub private constructor() {
    @Volatile
    var lastValue: Any? = null
        private set

    fun publish(value: Any) {
        lastValue = value
    }

    companion object {
        private val instance = EventHub()

        @JvmStatic
        fun getInstance(): EventHub = instance
    }
}
