/*
 * Confirm action for the compact time dialog: reports currentMs with its time replaced by the
 * picker's hour and minute, then closes the dialog.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class CompactPickerTimeConfirm(
	private val onChange: (Long) -> Unit,
	private val currentMs: Long,
	private val state: TimePickerState,
	private val timeDialogOpen: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		// Hour and minute are read from the state at click time, not when this object is built.
		onChange(currentMs.replaceTime(state.hour, state.minute))
		timeDialogOpen.setCompactPickerTimeDialogOpen(false)
	}
}
