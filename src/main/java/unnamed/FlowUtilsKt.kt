/*
 * Helpers that run a Flow to completion: draining it and dropping its values, running a suspending
 * action per value, sending values into a given collector, or launching the collection as a Job in
 * a scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

suspend fun <T> collectAll(flow: Flow<T>) {
    flow.collect()
}

// Cancels the running action when a newer value arrives
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun <T> collectWith(
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    // buffer(0) removes the buffer between mapLatest and the final collect; the Unit results of
    // action are thrown away.
    flow.mapLatest(action).buffer(0).collect()
}

suspend fun <T> collectInto(
    collector: kotlinx.coroutines.flow.FlowCollector<T>,
    flow: Flow<T>
) {
    // Throws CancellationException before collecting if the caller's job is already cancelled.
    currentCoroutineContext().ensureActive()
    flow.collect(collector)
}

/**
 * The returned Job lets the caller cancel the collection on its own.
 */
fun <T> launchCollectIn(flow: Flow<T>, scope: CoroutineScope): Job =
    scope.launch {
        flow.collect()
    }
