/*
 * Runs a transform against a wrapping collector, then collects the upstream into the original
 * collector; a failing transform ends collection before upstream starts.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class TransformingFlow<T>(
    private val transform: suspend FlowCollector<T>.() -> Unit,
    private val upstream: Flow<T>
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val safeCollector = SafeCollector<T>(collector, coroutineContext)
            try {
                safeCollector.transform()
            } catch (e: Throwable) {
                safeCollector.releaseIntercepted()
                throw e
            }
            safeCollector.releaseIntercepted()
            // Upstream emits straight to the caller's collector, not to the wrapper, which has
            // already been released.
            upstream.collect(collector)
        }
    }
