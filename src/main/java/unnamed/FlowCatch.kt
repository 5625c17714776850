package unnamed

import kotlin.experimental.ExperimentalTypeInference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Delegates to catchImpl unchanged, so both entry points keep the same suppression behaviour.
 */
internal suspend fun <T> catchSuspending(
    collector: FlowCollector<T>,
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    catchImpl(collector, action, cause)
}

@PublishedApi
internal fun FlowCollector<*>.rethrowIfClosed() {
    // A collector that is an AbortFlow carries the upstream failure, so it is rethrown here
    // instead of allowing work to continue.
    if (this is AbortFlow) throw cause
}

internal suspend fun <T> catchImpl(
    collector: FlowCollector<T>,
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        collector.action(cause)
    } catch (e: Throwable) {
        // Keeps the original cause as suppressed when action throws something else. The same
        // instance is skipped because Throwable.addSuppressed rejects self-suppression.
        if (cause != null && cause != e) e.addSuppressed(cause)
        throw e
    }
}

/**
 * Returns a flow that calls [action] once the upstream flow has completed.
 *
 * If the upstream collection fails, [action] gets the failure as its cause and the failure is
 * rethrown afterwards. If the upstream completes normally, [action] is called with `null`.
 *
 * @param action An action to perform when the flow collection completes.
 *   When `action` throws an exception, the resulting flow fails with that exception.
 */
@OptIn(ExperimentalTypeInference::class)
fun <T> Flow<T>.catchFlow(
    @BuilderInference action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit
): Flow<T> = CatchingFlow(this, action)

/**
 * Returns a flow that runs [transform] on the collector before the [upstream] flow is collected.
 *
 * The [transform] function is executed immediately when the returned [Flow] starts to be collected.
 * If it throws an exception, the collection terminates exceptionally.
 */
fun <T> transformFlow(
    upstream: Flow<T>,
    transform: suspend FlowCollector<T>.() -> Unit
): Flow<T> = TransformingFlow(transform, upstream)
