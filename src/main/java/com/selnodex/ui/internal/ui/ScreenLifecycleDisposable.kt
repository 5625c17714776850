/*
 * Cleans up when a screen's composable effect is disposed: it may run the exit callback, and it
 * always detaches the lifecycle observer.
 */
package com.selnodex.ui.internal.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selnodex.ui.internal.utils.getActivityOrNull

class ScreenLifecycleDisposable(
    private val context: Context,
    private val onExit: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        val activity = context.getActivityOrNull()
        // A configuration change recreates the activity, so exit is skipped in that case. When no
        // activity can be resolved, exit runs anyway.
        if (activity == null || !activity.isChangingConfigurations) {
            onExit()
        }

        // Removal happens whether or not exit ran, so the observer does not outlive the effect.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
