/*
 * Wraps callback-style requests for coroutines: awaitCallback suspends until the request calls
 * back and returns the raw value. A second callback throws IllegalStateException, and cancelling
 * the coroutine does not stop the request.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** What a callback-style request of the subscription service called back with. */
sealed class RequestResult {
    class Success(val value: Any?) : RequestResult()
    class Failure(val error: Throwable?) : RequestResult()
}

/**
 * Starts a callback-style request on target and suspends until the request calls back; returns what
 * it called back with.
 */
suspend fun <T> awaitCallback(target: T, request: (T, (Any?) -> Unit) -> Unit): Any? =
    suspendCancellableCoroutine { continuation -> request(target) { continuation.resume(it) } }
