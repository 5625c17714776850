/*
 * Holds one shared flow state. start records a placement, which makes isLoaded true, and
 * setEnabled sets the flag. update with finished true clears both, returning the controller to its
 * initial state.
 */
package unnamed

/**
 * The onboarding's hand-over to the main screen: the onboarding starts the flow ([start]) and says
 * whether its interstitial is to be followed up ([setEnabled]). While the flow is started and
 * enabled, the next preloaded-interstitial gate finishes it ([update]).
 */
class AdFlowController private constructor() {
    private var placement: String? = null
    private var enabled = false

    fun start(placement: String) {
        this.placement = placement
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isLoaded() = placement != null

    fun isEnabled() = enabled

    /** Records that [showCount] ads have been shown in the flow; a finished flow is cleared. */
    fun update(showCount: Int, finished: Boolean) {
        if (finished) {
            placement = null
            enabled = false
        }
    }

    companion object {
        /**
         * One instance for the process, created with the companion, so every screen sees the same
         * flow.
         */
        private val instance = AdFlowController()

        @JvmStatic
        fun getInstance() = instance
    }
}
