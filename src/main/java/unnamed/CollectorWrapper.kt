package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class CollectorWrapper(private val collector: FlowCollector<Any>, private val context: CoroutineContext) :
    FlowCollector<Any> {
    /**
     * Computed once from context at construction and reused for every emitted value.
     */
    private val state = context.threadContextState()
    private val block: suspend (Any) -> Unit = { value ->
        collector.emit(value)
    }
    // Forwards the value to the wrapped collector inside the captured context
    override suspend fun emit(value: Any) {
        emitInContext(context, value, state, block)
    }
}
