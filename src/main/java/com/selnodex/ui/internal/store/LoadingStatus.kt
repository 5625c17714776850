/*
 * Four mutually exclusive load states; only Error carries data, namely the error that ended
 * loading.
 */
package com.selnodex.ui.internal.store

import com.selnodex.errors.SelnodexError

internal sealed interface LoadingStatus {
    object Idle : LoadingStatus
    object Loading : LoadingStatus
    object Loaded : LoadingStatus
    data class Error(
        val error: SelnodexError,
    ) : LoadingStatus
}
