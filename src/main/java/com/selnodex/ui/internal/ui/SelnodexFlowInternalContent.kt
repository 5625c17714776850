/*
 * Composes the flow's root content inside a BoxWithConstraints scope. When the reported insets are
 * all zero but the root view, or a container taller than the screen, points to real bars or
 * cutouts, it launches a fallback that writes root insets into insetsFallback and renders nothing
 * in that pass. Otherwise it logs the inset status once and keeps any stored fallback refreshed on
 * layout changes. It then derives assets, texts and commands from the view model, applies pending
 * focus commands, and publishes everything to FlowContent through composition locals.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.store.Message
import com.selnodex.ui.internal.ui.event.LocalEventDispatcher
import com.selnodex.ui.internal.utils.InsetWrapper
import com.selnodex.ui.internal.utils.LocalSafeAreaInsets
import com.selnodex.ui.internal.utils.LocalScreenDimensions
import com.selnodex.ui.internal.utils.SafeAreaInsets
import com.selnodex.ui.internal.utils.ScreenDimensions
import com.selnodex.ui.internal.utils.computeSafeAreaInsets
import com.selnodex.ui.internal.utils.log
import com.selnodex.ui.internal.utils.rootBarOrCutoutInsets
import com.selnodex.utils.SelnodexLogLevel

internal class SelnodexFlowInternalContent(
    private val insets: InsetWrapper,
    private val viewModel: FlowViewModel,
    private val insetsFallback: MutableState<SafeAreaInsets?>,
    private val viewConfig: SelnodexUI.FlowConfiguration,
    private val userArgs: UserArgs,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        // The screen height is converted from dp to px so it can be compared with the container's
        // pixel height below.
        val screenHeightPx = with(density) { configuration.screenHeightDp.dp.toPx() }
        val containerHeightPx = with(density) { scope.maxHeight.toPx() }
        // Remembered across recompositions, so the inset status is logged only once while this
        // content stays composed.
        var hasLoggedInsetsStatus by remember { mutableStateOf(false) }
        val view = LocalView.current
        val layoutDirection = LocalLayoutDirection.current

        // Custom insets skip the zero-inset check and are only logged.
        if (!insets.isCustom) {
            // All four edges must read zero. A single nonzero edge means insets were delivered and
            // no fallback is considered.
            val needsFallback = insets.getTop(density) == 0 &&
                insets.getBottom(density) == 0 &&
                insets.getLeft(density, layoutDirection) == 0 &&
                insets.getRight(density, layoutDirection) == 0

            // Root insets are queried only when a fallback might be needed, and null means none
            // could be read.
            val rootInsets: Insets? = if (needsFallback) {
                view.rootBarOrCutoutInsets()
            } else {
                null
            }

            // Without root insets, a container more than 10px taller than the screen also counts as a mismatch
            if (needsFallback && (if (rootInsets == null) containerHeightPx - screenHeightPx > 10 else rootInsets != Insets.NONE)) {
                // This branch is reached, for example, when the root insets are nonzero, or when
                // there are no root insets and a 2412px container against a 2400px screen exceeds
                // the 10px margin; a 2410px container would not.
                log(SelnodexLogLevel.VERBOSE) {
                    "Zero insets reported (root insets: $rootInsets, screen height: $screenHeightPx, container height: $containerHeightPx)"
                }

                // Keyed on Unit, so it runs once while this branch stays in composition rather
                // than on every recomposition.
                LaunchedEffect(Unit) { view.applyRootInsets(layoutDirection, insetsFallback) }

                // Nothing is rendered in this pass. Content appears only when a later composition
                // gets past the check.
                return
            }

            if (!hasLoggedInsetsStatus) {
                // The lambda is remembered and keyed on the values it prints, so it is rebuilt
                // only when they change.
                val message = remember(insets, density, screenHeightPx, containerHeightPx) {
                    {
                        "Insets: top=${insets.getTop(density)}, bottom=${insets.getBottom(density)}, screen height: $screenHeightPx, container height: $containerHeightPx"
                    }
                }
                log(SelnodexLogLevel.VERBOSE, message)
                // Writing this state causes a recomposition, after which the logging block is
                // skipped.
                hasLoggedInsetsStatus = true
            }
        } else {
            if (!hasLoggedInsetsStatus) {
                val message = remember(insets) { { "Custom insets: $insets" } }
                log(SelnodexLogLevel.VERBOSE, message)

                hasLoggedInsetsStatus = true
            }
        }

        // Once a fallback exists, it is reapplied whenever the configuration, the container size
        // or the layout direction changes.
        if (insetsFallback.value != null) {
            LaunchedEffect(configuration, scope.maxWidth, scope.maxHeight, layoutDirection) {
                view.applyInsetsFallback(layoutDirection, insetsFallback)
            }
        }

        val safeAreaInsets = computeSafeAreaInsets(density, layoutDirection)
        // The dimensions come from the container's constraints, not from the full screen size.
        val safeAreaDimension = ScreenDimensions(scope.maxWidth, scope.maxHeight)

        // Each derived state is remembered once and is re-evaluated only when the state read
        // inside the view model call changes, so readers recompose only when the result itself
        // changes.
        val derivedAssets = remember { derivedStateOf { viewModel.derivedAssets() } }
        val derivedTexts = remember { derivedStateOf { viewModel.derivedTexts() } }
        val derivedProducts = remember { derivedStateOf { viewModel.derivedProducts() } }
        val scrollCommandState = remember { derivedStateOf { viewModel.derivedScrollCommand() } }
        val timerCommandsState = remember { derivedStateOf { viewModel.derivedTimerCommands() } }
        val focusCommandState = remember { derivedStateOf { viewModel.derivedFocusCommand() } }
        val currentFocusState = remember { derivedStateOf { viewModel.derivedCurrentFocusId() } }
        // Keeping one lambda instance per view model gives LocalDispatch consumers a stable value.
        val dispatch = remember(viewModel) { { message: Message -> viewModel.dispatch(message) } }

        focusCommandState.value?.let { command ->
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current
            // The updated-state wrapper lets the running effect read the current IME visibility
            // without restarting.
            val isImeVisible = rememberUpdatedState(WindowInsets.isImeVisible)

            // The effect is keyed on the command, so it runs again for each distinct focus
            // command.
            LaunchedEffect(command) {
                applyFocusCommand(command, viewModel, keyboardController, focusManager, dispatch, isImeVisible)
            }
        }

        // This provides a reader of the derived assets rather than a snapshot, so callers get the
        // current assets at the moment they call it.
        val resolveAssets = remember(derivedAssets) { { derivedAssets.value } }

        // Reading the derived values here makes this composable recompose when they change. The
        // text resolver reads the current texts, products and assets each time it is called.
        CompositionLocalProvider(
            LocalSafeAreaInsets provides safeAreaInsets,
            LocalScreenDimensions provides safeAreaDimension,
            LocalScrollCommand provides scrollCommandState.value,
            LocalTimerCommands provides timerCommandsState.value,
            LocalFocusCommand provides focusCommandState.value,
            LocalCurrentFocusId provides currentFocusState.value,
            LocalDispatch provides dispatch,
            LocalResolveAssets provides resolveAssets,
            LocalTexts provides derivedTexts.value,
            LocalResolveText provides { textId ->
                viewModel.resolveText(textId, derivedTexts.value, derivedProducts.value, derivedAssets.value)
            },
            LocalResolveState provides { key -> viewModel.resolveState(key) },
            LocalEventDispatcher provides viewModel.getEventDispatcher(),
        ) {
            // FlowContent receives dispatch directly as well as through LocalDispatch.
            FlowContent(viewModel, dispatch, viewConfig, userArgs)
        }
    }
}
