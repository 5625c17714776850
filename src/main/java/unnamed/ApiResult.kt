/*
 * Callers branch on three cases: Success carries the body and status code, Empty only the code,
 * and Error an ErrorType with an optional message.
 */
package unnamed

/** The outcome of one network request: a body, a successful response without one, or a failure. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T, val code: Int) : ApiResult<T>()

    data class Empty(val code: Int) : ApiResult<Nothing>()

    data class Error(val type: ErrorType, val message: String? = null) : ApiResult<Nothing>()
}
