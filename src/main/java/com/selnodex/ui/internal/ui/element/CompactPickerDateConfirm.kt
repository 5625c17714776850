/*
 * Confirm action for the compact date dialog: if a date is selected, it reports that date combined
 * with currentMs through combineDateAndTime, then closes the dialog.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class CompactPickerDateConfirm(
	private val state: DatePickerState,
	private val onChange: (Long) -> Unit,
	private val currentMs: Long,
	private val dateDialogOpen: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		// With no selection, onChange is skipped, but the dialog still closes.
		state.selectedDateMillis?.let { pickedMs ->
			onChange(pickedMs.combineDateAndTime(currentMs))
		}
		dateDialogOpen.setCompactPickerDateDialogOpen(false)
	}
}
