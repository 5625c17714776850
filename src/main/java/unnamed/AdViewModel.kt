/*
 * Two flags that live as long as the ViewModel, so they survive configuration changes but not the
 * end of the screen.
 */
package unnamed

import androidx.lifecycle.ViewModel

/** The main screen's paywall flags: each paywall is shown at most once while the screen lives. */
class AdViewModel : ViewModel() {
    private var startPaywallShown = false
    private var menuPaywallShown = false

    fun isStartPaywallShown(): Boolean = startPaywallShown

    fun markStartPaywallShown() {
        startPaywallShown = true
    }

    fun isMenuPaywallShown(): Boolean = menuPaywallShown

    /**
     * Unlike the start flag, this one can be cleared again.
     */
    fun setMenuPaywallShown(shown: Boolean) {
        menuPaywallShown = shown
    }
}
