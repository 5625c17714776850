/*
 * Calls a completion action after upstream collection: with the failure, which is then rethrown,
 * or with null on normal completion, when it emits through a wrapping collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class CatchingFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend FlowCollector<T>.(Throwable?) -> Unit
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            try {
                upstream.collect(collector)
            } catch (e: Throwable) {
                catchSuspending(AbortFlow(e), action, e)
                // Reached only when the action returns; if the action throws a different
                // exception, that one escapes with e added as suppressed.
                throw e
            }
            val safeCollector = SafeCollector<T>(collector, coroutineContext)
            try {
                safeCollector.action(null)
            } catch (e: Throwable) {
                safeCollector.releaseIntercepted()
                throw e
            }
            safeCollector.releaseIntercepted()
        }
    }
