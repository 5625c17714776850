package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** What the modules that the app launches ask of their host before a paid step. */
interface AppHost {
    /**
     * Passes the user through the reward-or-paywall step: [callback] gets true once the user may go
     * on (a subscriber or a disabled remote flag goes on at once).
     */
    fun showInterstitialOrPaywall(
        activity: FragmentActivity,
        data: Bundle?,
        analyticsPlacement: String,
        callback: (Boolean) -> Unit
    )
}
