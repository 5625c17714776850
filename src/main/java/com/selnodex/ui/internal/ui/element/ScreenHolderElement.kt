/*
 * Draws the active navigation entry and, when a new screen instance replaces it, can animate
 * between the outgoing and incoming screens. Composition locals supply the entry, bundle,
 * navigator config, content alignment and event dispatcher. Remembered state holds the previous
 * entry, the current entry and a transition flag. Each switch publishes lifecycle phases through
 * the dispatcher and, when a config is present, sends any non-empty resolved lifecycle actions as
 * Message.ActionsRequested. "Will" events always precede "did" events; on the animated path the
 * "did" events wait for the longer animation, after which the state is cleared so only the current
 * screen stays drawn.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import com.selnodex.internal.utils.InternalSelnodexApi
import com.selnodex.ui.internal.store.Message
import com.selnodex.ui.internal.ui.LifecycleEvent
import com.selnodex.ui.internal.ui.NavigationEntry
import com.selnodex.ui.internal.ui.attributes.LocalContentAlignment
import com.selnodex.ui.internal.ui.event.LifecyclePhase
import com.selnodex.ui.internal.ui.event.LocalEventDispatcher
import com.selnodex.ui.internal.ui.LocalNavigatorConfig
import com.selnodex.ui.internal.ui.LocalNavigatorEntry
import com.selnodex.ui.internal.ui.LocalScreenBundle
import com.selnodex.ui.internal.ui.LocalScreenInstance
import com.selnodex.ui.internal.ui.applyAnimations
import com.selnodex.ui.internal.ui.renderScreen
import com.selnodex.ui.internal.ui.resolveScreenLifecycle
import com.selnodex.ui.internal.ui.totalDurationMillis
import com.selnodex.ui.internal.utils.getRtlAware
import kotlinx.coroutines.delay
import kotlin.math.max

@InternalSelnodexApi
public class ScreenHolderElement(
    override val baseProps: BaseProps,
) : UIElement {

    /**
     * The returned lambda reads every composition local on each recomposition, so changes to the
     * provided entry or config are picked up on the next pass.
     */
    override fun toComposable(dispatch: (Message) -> Unit, modifier: Modifier): @Composable () -> Unit = {
        val entry = LocalNavigatorEntry.current
        val bundle = LocalScreenBundle.current
        val config = LocalNavigatorConfig.current
        val alignment = LocalContentAlignment.current
        val dispatcher = LocalEventDispatcher.current

        var previousEntry by remember {
            // A null value means there is no outgoing screen. It is set when a new
            // screenInstanceId arrives and cleared once that switch's lifecycle events have been
            // sent.
            mutableStateOf<NavigationEntry?>(null)
        }
        var currentEntry by remember { mutableStateOf(entry) }
        var isTransitioning by remember { mutableStateOf(false) }

        // A different screen arrived: keep the outgoing one and decide whether to animate.
        if (entry.screenInstanceId != currentEntry.screenInstanceId) {
            // Only a change of screenInstanceId replaces currentEntry, so an entry with the same
            // id but a new epoch leaves the older object in place. The old entry must be saved
            // before currentEntry is overwritten two lines below.
            previousEntry = currentEntry
            isTransitioning = shouldPlayTransition(currentEntry, entry, config)
            currentEntry = entry
        }

        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        val transitionId = currentEntry.transitionId
        val rtlAware = if (transitionId != null && config != null) {
            // rtlAware stays null when either the transitionId or the config is missing, and that
            // sends the switch down the instant branch.
            config.transitions.getRtlAware(transitionId, isRtl)
        } else {
            null
        }

        Box(
            modifier = modifier,
        ) {
            if (isTransitioning && rtlAware != null && previousEntry != null) {
                // The wait covers the slower side. For example, an outgoing animation of 300 ms
                // and an incoming one of 450 ms give a delay of 450.
                val totalDuration = max(
                    rtlAware.outgoing.totalDurationMillis(),
                    rtlAware.incoming.totalDurationMillis(),
                )
                // The delegated var is copied into a local val so the coroutine works with one
                // fixed entry, even if previousEntry changes during the delay.
                val capturedPrevEntry = previousEntry

                // Animated switch: "will" events, wait for the animation, then "did" events.
                LaunchedEffect(currentEntry.screenInstanceId) {
                    if (capturedPrevEntry != null) {
                        dispatcher.publishLifecycle(LifecyclePhase.WILL_DISAPPEAR, capturedPrevEntry.screenInstanceId, capturedPrevEntry.transitionId, capturedPrevEntry.epoch)
                    }
                    dispatcher.publishLifecycle(LifecyclePhase.WILL_APPEAR, currentEntry.screenInstanceId, currentEntry.transitionId, currentEntry.epoch)
                    if (config != null) {
                        if (capturedPrevEntry != null) {
                            resolveScreenLifecycle(LifecycleEvent.WILL_DISAPPEAR, capturedPrevEntry, bundle, config)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { dispatch(Message.ActionsRequested(it, capturedPrevEntry)) }
                        }
                        resolveScreenLifecycle(LifecycleEvent.WILL_APPEAR, currentEntry, bundle, config)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                    }

                    // A total of zero or less skips the wait, so the "did" events follow at once.
                    if (totalDuration > 0L) delay(totalDuration)

                    if (capturedPrevEntry != null) {
                        dispatcher.publishLifecycle(LifecyclePhase.DID_DISAPPEAR, capturedPrevEntry.screenInstanceId, capturedPrevEntry.transitionId, capturedPrevEntry.epoch)
                    }
                    dispatcher.publishLifecycle(LifecyclePhase.DID_APPEAR, currentEntry.screenInstanceId, currentEntry.transitionId, currentEntry.epoch)
                    if (config != null) {
                        if (capturedPrevEntry != null) {
                            resolveScreenLifecycle(LifecycleEvent.DID_DISAPPEAR, capturedPrevEntry, bundle, config)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { dispatch(Message.ActionsRequested(it, capturedPrevEntry)) }
                        }
                        resolveScreenLifecycle(LifecycleEvent.DID_APPEAR, currentEntry, bundle, config)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                    }
                    // Clearing both values makes the next recomposition compute animating as
                    // false, so only currentEntry is drawn.
                    isTransitioning = false
                    previousEntry = null
                }
            } else {
                // This branch also runs when a transition was requested but no rtlAware spec was
                // found. Resetting the flag here keeps that case from lingering as a half-animated
                // state.
                isTransitioning = false
                val capturedPrevEntry = previousEntry
                if (capturedPrevEntry != null) {
                    // Instant switch: all lifecycle events fire right away.
                    LaunchedEffect(currentEntry.screenInstanceId) {
                        // The instant order is will-disappear, will-appear, did-disappear,
                        // did-appear. Dispatcher events and resolved actions are interleaved per
                        // phase.
                        dispatcher.publishLifecycle(LifecyclePhase.WILL_DISAPPEAR, capturedPrevEntry.screenInstanceId, capturedPrevEntry.transitionId, capturedPrevEntry.epoch)
                        dispatcher.publishLifecycle(LifecyclePhase.WILL_APPEAR, currentEntry.screenInstanceId, currentEntry.transitionId, currentEntry.epoch)
                        if (config != null) {
                            resolveScreenLifecycle(LifecycleEvent.WILL_DISAPPEAR, capturedPrevEntry, bundle, config)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { dispatch(Message.ActionsRequested(it, capturedPrevEntry)) }
                            resolveScreenLifecycle(LifecycleEvent.WILL_APPEAR, currentEntry, bundle, config)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                        }
                        dispatcher.publishLifecycle(LifecyclePhase.DID_DISAPPEAR, capturedPrevEntry.screenInstanceId, capturedPrevEntry.transitionId, capturedPrevEntry.epoch)
                        if (config != null) {
                            resolveScreenLifecycle(LifecycleEvent.DID_DISAPPEAR, capturedPrevEntry, bundle, config)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { dispatch(Message.ActionsRequested(it, capturedPrevEntry)) }
                        }
                        dispatcher.publishLifecycle(LifecyclePhase.DID_APPEAR, currentEntry.screenInstanceId, currentEntry.transitionId, currentEntry.epoch)
                        if (config != null) {
                            resolveScreenLifecycle(LifecycleEvent.DID_APPEAR, currentEntry, bundle, config)
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { dispatch(Message.ActionsRequested(it, currentEntry)) }
                        }
                        // After this, the next recomposition skips the enclosing if, and the
                        // finished effect leaves the composition.
                        previousEntry = null
                    }
                }
            }

            // This is recomputed after the effect setup because the state may already have been
            // reset in this pass by the instant branch.
            val animating = isTransitioning && rtlAware != null && previousEntry != null

            // While animating both screens are drawn, stacked according to the transition.
            val entries: List<Pair<NavigationEntry, Modifier>> = if (animating) {
                // Exactly one screen gets zIndex 1f. With isIncomingOnTop true, the outgoing
                // screen gets 0f and the incoming screen gets 1f; with it false, the values are
                // reversed.
                val outgoingZIndex = if (rtlAware!!.isIncomingOnTop) 0f else 1f
                val incomingZIndex = if (!rtlAware.isIncomingOnTop) 0f else 1f
                listOf(
                    previousEntry!! to Modifier.fillMaxSize().zIndex(outgoingZIndex).applyAnimations(rtlAware.outgoing),
                    currentEntry to Modifier.fillMaxSize().zIndex(incomingZIndex).applyAnimations(rtlAware.incoming),
                )
            } else {
                // When nothing is animating, the screen gets a bare Modifier, with no fillMaxSize
                // and no animation.
                listOf(currentEntry to Modifier)
            }

            for ((e, entryModifier) in entries) {
                // The key on id and epoch ties each screen's composition state to its entry. The
                // incoming screen therefore keeps its state when the outgoing pair is dropped, and
                // a new epoch rebuilds it.
                key(e.screenInstanceId, e.epoch) {
                    Box(
                        modifier = entryModifier,
                        contentAlignment = if (animating) alignment else Alignment.TopStart,
                    ) {
                        // Each rendered screen sees its own entry through LocalScreenInstance.
                        // While two screens are drawn, the outgoing one does not read the holder's
                        // currentEntry.
                        CompositionLocalProvider(
                            LocalScreenInstance provides e,
                        ) { renderScreen(e.screenType, bundle, dispatch) }
                    }
                }
            }
        }
    }
}
