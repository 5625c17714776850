/*
 * Composes the date dialog's confirm TextButton, whose click runs a CompactPickerDateConfirm built
 * from the same four values.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Confirm button of the compact picker's date dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CompactPickerDateContent(
	private val state: DatePickerState,
	private val onChange: (Long) -> Unit,
	private val currentMs: Long,
	private val dateDialogOpen: MutableState<Boolean>,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Keyed on all four inputs, so a new currentMs or onChange yields a fresh confirm action
		// instead of one holding stale values; otherwise the instance is reused across
		// recompositions.
		val onConfirmB = remember(state, onChange, currentMs, dateDialogOpen) {
			CompactPickerDateConfirm(state, onChange, currentMs, dateDialogOpen)
		}
		TextButton(
			onClick = onConfirmB,
			content = ComposableSingletonsDateTimePickerElement.lambda1,
		)
	}
}
