/*
 * Passes observer-mode purchase and restore effects to an externally supplied handler and turns
 * its start and finish callbacks back into store messages. For each initiate effect it hands over
 * two callback objects. When the handler invokes one, a verbose log line is written and the
 * matching message is dispatched from a new coroutine launched in the given scope, not directly on
 * the caller's thread. Warning effects are only logged at their own level, and every other effect
 * is ignored.
 */
package com.selnodex.ui.internal.store

import com.selnodex.ui.internal.utils.log
import com.selnodex.ui.listeners.SelnodexUiObserverModeHandler
import com.selnodex.utils.SelnodexLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * In the shown code, flowKey is used only to tag log lines, so output from different flows can be
 * told apart.
 */
internal class ObserverModeEffectHandler(
    private val scope: CoroutineScope,
    private val flowKey: String,
) : EffectHandler {

    override fun handle(effect: Effect, dispatch: (Message) -> Unit) {
        when (effect) {
            is Effect.InitiateObserverModePurchase -> {
                log(SelnodexLogLevel.VERBOSE) { "UI v4.2.0: $flowKey observerModeHandler: onPurchaseInitiated begin" }
                // The product is taken from the effect, so both the started and the finished
                // message name the product the handler was asked to buy.
                effect.handler.onPurchaseInitiated(
                    effect.product,
                    object : SelnodexUiObserverModeHandler.PurchaseStartCallback {
                        override operator fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.2.0: $flowKey observerModeHandler: onStartPurchase called" }
                            scope.launch { dispatch.invoke(Message.ObserverPurchaseStarted(effect.product)) }
                        }
                    },
                    object : SelnodexUiObserverModeHandler.PurchaseFinishCallback {
                        override operator fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.2.0: $flowKey observerModeHandler: onFinishPurchase called" }
                            scope.launch { dispatch.invoke(Message.ObserverPurchaseFinished(effect.product)) }
                        }
                    },
                )
            }
            is Effect.InitiateObserverModeRestore -> {
                log(SelnodexLogLevel.VERBOSE) { "UI v4.2.0: $flowKey observerModeHandler: onRestoreInitiated begin" }
                // Restore messages carry no payload, unlike the purchase ones.
                effect.restoreHandler.onRestoreInitiated(
                    object : SelnodexUiObserverModeHandler.RestoreStartCallback {
                        override operator fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.2.0: $flowKey observerModeHandler: onStartRestore called" }
                            scope.launch { dispatch.invoke(Message.ObserverRestoreStarted) }
                        }
                    },
                    object : SelnodexUiObserverModeHandler.RestoreFinishCallback {
                        override operator fun invoke() {
                            log(SelnodexLogLevel.VERBOSE) { "UI v4.2.0: $flowKey observerModeHandler: onFinishRestore called" }
                            scope.launch { dispatch.invoke(Message.ObserverRestoreFinished) }
                        }
                    },
                )
            }
            is Effect.ObserverModeWarning -> log(effect.level) { "UI v4.2.0: $flowKey ${effect.message}" }
            else -> Unit
        }
    }
}
