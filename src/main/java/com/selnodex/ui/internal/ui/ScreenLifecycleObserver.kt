/*
 * Runs the enter callback on the first ON_RESUME only. A Compose state flag, which the caller can
 * share, records that the screen has appeared, and every other lifecycle event is ignored.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ScreenLifecycleObserver(
    private val hasAppeared: MutableState<Boolean>,
    private val onEnter: () -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The flag is set before the callback runs, so later resumes, for example after
                // returning from the background, do not enter again.
                if (!hasAppeared.value) {
                    hasAppeared.value = true
                    onEnter()
                }
            }
            else -> Unit
        }
    }
}
