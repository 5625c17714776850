// Stand-in for the ads helper library's rewarded "ad-free time" offer (its state observer and its
// rewarded request), which can't be had here: there is no rewarded ad, so no state is ever
// reported (the Profile tab's offer row stays hidden) and a request earns nothing.
package unnamed

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity

object ProStateObserver {
    fun observeState(activity: AppCompatActivity, onState: (Int) -> Unit) {}

    fun requestRewarded(activity: Activity, force: Boolean, onResult: () -> Unit) {}
}
