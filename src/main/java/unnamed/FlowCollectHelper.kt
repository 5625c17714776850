/*
 * Calls the flow's execute with a block that returns source.provide() and ignores the flag.
 */
package unnamed

object FlowCollectHelper {

    @JvmStatic
    suspend fun collectLatestValue(flow: SuspendingFlow): Any? =
        flow.execute { source: ValueProvider, _: Boolean -> source.provide() }
}
