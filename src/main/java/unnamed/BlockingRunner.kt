/*
 * Runs a suspend block to completion on the calling thread even if the thread is interrupted, by
 * running the block detached on the blocking loop's dispatcher and retrying nested blocking waits
 * until it finishes.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlin.coroutines.ContinuationInterceptor

 object BlockingRunner {
    /**
     * Runs [c] and blocks the current thread until it completes, waiting again if the wait is interrupted.
     */
    fun <T> runBlocking(c: suspend CoroutineScope.() -> T): T {
        // Clears any pending interrupt so the outer blocking call does not fail at once.
        Thread.interrupted()
        return kotlinx.coroutines.runBlocking {
            val ex = coroutineContext[ContinuationInterceptor]!!
            val eh = CompletableDeferred<T>()
            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch(ex, start = CoroutineStart.UNDISPATCHED) { eh.completeWith(runCatching { c() }) }
            while (!eh.isCompleted) {
                try {
                    // An interrupt makes this nested wait throw; the loop then waits again, and
                    // because the block was launched in GlobalScope it is not cancelled.
                    return@runBlocking kotlinx.coroutines.runBlocking(ex) { eh.await() }
                } catch (_: InterruptedException) {
                }
            }
            return@runBlocking eh.getCompleted()
        }
    }
}
