/*
 * Composes a TextButton whose click closes the date dialog through a
 * CompactPickerDateDismissButton.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Dismiss button of the compact picker's date dialog.
 */
internal class CompactPickerDateDismissButtonContent(
	private val dateDialogOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Remembered per dateDialogOpen instance, so recompositions keep the same handler unless a
		// different state object is passed in.
		val onDismiss = remember(dateDialogOpen) {
			CompactPickerDateDismissButton(dateDialogOpen)
		}
		TextButton(
			onClick = onDismiss,
			content = ComposableSingletonsDateTimePickerElement.lambda2,
		)
	}
}
