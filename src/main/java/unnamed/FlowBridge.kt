/*
 * Runs two collectors over one gesture scope side by side: one reports a press and a release for
 * each round of changes, the other passes RaceHelper's four callbacks to onBegin, onStop, onCancel
 * and onUpdate of the EventSink. launchCollect returns only once both finish, and a failure in
 * either cancels the other.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object FlowBridge {
    suspend fun launchCollect(scope: GestureScope, collector: EventSink) {
        coroutineScope {
            // UNDISPATCHED runs each collector at once in the caller's thread up to its first
            // suspension, so the chunk collector starts before the race collector.
            launch(start = CoroutineStart.UNDISPATCHED) { collectAndAwait(scope, collector) }
            launch(start = CoroutineStart.UNDISPATCHED) { collectFlow(scope, collector) }
        }
    }

    suspend fun collectFlow(scope: GestureScope, collector: EventSink) = collectWithRace(scope, collector)

    suspend fun collectAndAwait(scope: GestureScope, collector: EventSink) = collectChunks(scope, collector)

    suspend fun collectWithRace(scope: GestureScope, collector: EventSink) {
        RaceHelper.observe(scope,
            { data -> handleError(collector, data) },
            { onStopped(collector) },
            { onCancelled(collector) },
            { chunk, event -> handleResult(collector, chunk, event) },
        )
    }

    fun handleResult(collector: EventSink, chunk: InputChange, event: EventData) = collector.onUpdate(event.packedValue())

    fun onStopped(collector: EventSink) = collector.onStop()

    fun onCancelled(collector: EventSink) = collector.onCancel()

    fun handleError(collector: EventSink, data: EventData) = collector.onBegin(data.packedValue(), TimelineProjector.DEFAULT.value())

    suspend fun collectChunks(scope: GestureScope, collector: EventSink) =
        ChunkPipeline.forEachRound(scope) { src ->
            val first = ChunkFetcher.awaitFirst(src, false)
            collector.onPress(first.location())
            // keep reading events while a change with the first id is still pressed
            while (true) {
                val resp = src.awaitNext()
                // A change that ChunkKeys matches to the first id and that is still pressed keeps
                // the loop going; an event with no such change ends the round.
                if (resp.items.none { ChunkKeys.matches(it.id(), first.id()) && it.isPressed() }) break
            }
            collector.onRelease()
        }
}
