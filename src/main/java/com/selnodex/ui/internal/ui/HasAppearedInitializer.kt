/*
 * Creates a new observable Compose state that starts at false, once for each call.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HasAppearedInitializer : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
