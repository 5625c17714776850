/*
 * Snapshots the TimePickerState's hour and minute into a Pair each time it is invoked, matching
 * the Pair<Int, Int> shape that InlineTimePickerEmitter collects.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

@OptIn(ExperimentalMaterial3Api::class)
internal class InlineTimePickerState(
	private val state: TimePickerState,
) : () -> Pair<Int, Int> {
	override fun invoke(): Pair<Int, Int> {
		return state.hour to state.minute
	}
}
