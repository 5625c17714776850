/*
 * Timeout helpers for TimeoutHandler: TimeoutWaiter waits timeMillis and then fails the handler's
 * pending continuation, if any, with TimeoutError. ExceptionHandler passes a cause to
 * handler.fail.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TimeoutWaiter(
    private val timeMillis: Long,
    private val handler: TimeoutHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The wait is split in two; for example, 100 gives 92 ms then 8 ms.
        delay(timeMillis - 8)
        delay(8)
        TimeoutHandler.takeContinuation(handler)
            ?.resumeWith(Result.failure(TimeoutError(timeMillis)))
    }
}

internal class ExceptionHandler(
    private val handler: TimeoutHandler
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handler.fail(cause)
    }
}
