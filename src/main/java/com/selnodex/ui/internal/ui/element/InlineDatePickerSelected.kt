/*
 * Reads the DatePickerState's current selectedDateMillis each time it is invoked, giving null
 * while no date is selected.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal class InlineDatePickerSelected(
	private val state: DatePickerState,
) : () -> Long? {
	override fun invoke() = state.selectedDateMillis
}
