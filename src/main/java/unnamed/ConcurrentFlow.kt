/*
 * Flattens a flow of flows by collecting the inner flows concurrently into one producer, with the
 * concurrency count given to the semaphore. Each collection builds its own semaphore and shares
 * it, along with the caller's Job and one collector, across all inner flows. The copy method keeps
 * upstream and concurrency whenever context, capacity or overflow change.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class ConcurrentFlow<T>(
    private val upstream: Flow<Flow<T>>,
    private val concurrency: Int,
    context : c12 = t43.a,
    capacity : Int = -2,
    bufferOverflow: xu0 = xu0.SUSPEND
) : d61<T>(context, capacity, bufferOverflow) {

    /**
     * Describes this flow as, for example, "concurrency=4" when concurrency is 4.
     */
    override fun e() = "concurrency=$concurrency"

    override suspend fun h(producer: y98<T>) {
        val semaphore = hk9.b(concurrency)
        val concurrentProducer = ConcurrentCollector(
            job = coroutineContext[Job],
            semaphore = semaphore,
            producer = producer,
            collector = mk9(producer)
        )

        // Suspends until the upstream completes. Inner flows launched on the producer can still be
        // running after that.
        upstream.collect(concurrentProducer)
    }

    override fun i(
        context: c12,
        capacity: Int,
        bufferOverflow: xu0
    ): d61<T> = ConcurrentFlow(upstream, concurrency, context, capacity, bufferOverflow)

    override fun m(scope: CoroutineScope): wl8<T> =
        u98.e(
            scope,
            a,
            b,
            k()
        )
}
