/*
 * Collects each inner flow it receives in a separate coroutine launched on the producer and sends
 * its items to the one shared collector. The semaphore is released when that inner collection
 * ends, even on failure.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ConcurrentCollector<T>(
    private val job: Job?,
    private val semaphore: dk9,
    private val producer: y98<T>,
    private val collector: mk9<T>
) : FlowCollector<Flow<T>> {

    override suspend fun emit(value: Flow<T>) {
        handleEmit(value)
    }

    // Each inner flow is collected in its own coroutine once a permit is free.
    private suspend fun handleEmit(flow: Flow<T>) {
        job?.let { k85.l(it) }
        semaphore.c()
        producer.launch {
            try {
                flow.collect(collector)
            } finally {
                // Runs in finally, so an inner flow that fails or is cancelled still gives back
                // its slot to the next one.
                semaphore.release()
            }
        }
    }
}
