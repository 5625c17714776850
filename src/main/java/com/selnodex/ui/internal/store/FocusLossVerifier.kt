/*
 * Waits a fixed grace period after a VerifyFocusLost effect, then dispatches FocusLostConfirmed
 * with the effect's focus id and generation unchanged; any other effect is ignored.
 */
package com.selnodex.ui.internal.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FocusLossVerifier(private val scope: CoroutineScope) : EffectHandler {

    override fun handle(effect: Effect, dispatch: (Message) -> Unit) {
        if (effect !is Effect.VerifyFocusLost) return
        // Each effect starts its own coroutine, so two overlapping requests produce two separate
        // confirmations, each after the 150 ms delay.
        scope.launch {
            // confirm the focus loss only after a short grace period
            delay(FOCUS_LOSS_VERIFY_DELAY_MS)
            dispatch(Message.FocusLostConfirmed(effect.focusId, effect.generation))
        }
    }

    private companion object {
        const val FOCUS_LOSS_VERIFY_DELAY_MS = 150L
    }
}
