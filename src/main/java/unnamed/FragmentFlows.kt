/*
 * Lets fragments collect a Flow in step with their view's lifecycle. The two public helpers differ
 * only in the lifecycle state they pass to one private routine, which launches in the view's scope
 * and restarts collection each time the view reaches that state.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] into [action] on the main thread while the fragment's view is started; collection
 * stops when the view stops and starts again with it. Call from onViewCreated.
 */
fun <T> Fragment.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) =
    collectWhileAtLeast(Lifecycle.State.STARTED, flow, action)

/** As [collectFlow], while the fragment's view is resumed. */
fun <T> Fragment.collectWhileResumed(flow: Flow<T>, action: suspend (T) -> Unit) =
    collectWhileAtLeast(Lifecycle.State.RESUMED, flow, action)

private fun <T> Fragment.collectWhileAtLeast(state: Lifecycle.State, flow: Flow<T>, action: suspend (T) -> Unit) {
    // Read at call time, so calling before the view exists or after it is destroyed throws
    // IllegalStateException. Tying the work to the view owner ends it when the view is destroyed,
    // even while the fragment itself lives on.
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        // Each time the state is reached, collect starts from scratch, so a cold flow re-runs from
        // its start. Dropping below the state cancels that collection, and the whole loop ends
        // when the view is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect { action(it) }
        }
    }
}
