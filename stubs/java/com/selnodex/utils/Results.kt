// Stand-in for the result and callback types of the paywall and billing SDK (see
// com/selnodex/Selnodex.kt), which can't be had here.
package com.selnodex.utils

import com.selnodex.errors.SelnodexError

sealed class SelnodexResult<out T> {
    class Success<T>(val value: T) : SelnodexResult<T>()
    class Error(val error: SelnodexError) : SelnodexResult<Nothing>()
}

fun interface ResultCallback<T> {
    fun onResult(result: T)
}

/** Gets null when the call succeeded. */
fun interface ErrorCallback {
    fun onResult(error: SelnodexError?)
}
