/*
 * Base for flow operators that wrap a source flow and either collect it in the caller's coroutine
 * or, when a buffer or another dispatcher is needed, fall back to the channel-based collection of
 * ChannelFlow. Subclasses supply collectCore. collect picks the path, collectWithContext runs it
 * under a changed context, and collectTo feeds it into a producer's channel.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.flow.internal.withUndispatchedContextCollector
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ChannelFlowOperator<T>(
    @JvmField val source: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(
        collector: FlowCollector<T>
    ) {
        // Without a requested buffer, collect directly when no channel is needed
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val context = coroutineContext
            // Puts this operator's context over the collector's. If the result equals the
            // collector's context, the source runs in place with no context switch.
            val combined = context.newCoroutineContext(this.context)
            if (combined == context) {
                return collectCore(collector)
            }
            // When the dispatcher is the same but other elements differ, the context is switched
            // without redispatching instead of building a channel.
            if (combined[ContinuationInterceptor] == context[ContinuationInterceptor]) {
                return collectWithContext(collector, combined)
            }
        }
        super.collect(collector)
    }

    abstract suspend fun collectCore(
        collector: FlowCollector<T>
    )

    suspend fun collectWithContext(
        collector: FlowCollector<T>,
        context: CoroutineContext
    ) {
        withContextUndispatched(context, collector.withUndispatchedContextCollector(coroutineContext)) {
            collectCore(it)
        }
    }

    /**
     * On the channel path, each value the source emits is sent into the producer scope's channel.
     */
    override suspend fun collectTo(
        scope: ProducerScope<T>
    ) = collectCore(SendingCollector(scope))

    override fun toString() = "$source -> ${super.toString()}"
}
