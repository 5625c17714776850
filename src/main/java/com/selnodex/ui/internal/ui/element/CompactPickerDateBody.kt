/*
 * Renders a Material 3 DatePicker bound to the given DatePickerState, as a composable with a
 * ColumnScope receiver so it can fill a column-scoped content slot.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
internal class CompactPickerDateBody(
	private val state: DatePickerState,
) : @Composable ColumnScope.() -> Unit {
	@Composable
	override fun invoke(scope: ColumnScope) {
		DatePicker(state = state)
	}
}
