/*
 * Runs a callback once the activity reaches STARTED, waiting if it is not there yet.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch

/** What the main screen runs once it is on screen after a start: [onReady] runs when it is started. */
object StartupFlow {
    fun start(activity: FragmentActivity, onReady: () -> Unit) {
        activity.lifecycleScope.launch {
            // If the activity is destroyed before it starts, lifecycleScope is cancelled and
            // onReady never runs.
            activity.lifecycle.withStarted { onReady() }
        }
    }
}
