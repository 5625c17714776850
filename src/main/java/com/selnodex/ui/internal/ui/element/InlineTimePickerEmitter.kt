/*
 * Flow collector that reports an (hour, minute) pair to onChange whenever it differs from the
 * initial time.
 */
package com.selnodex.ui.internal.ui.element

import kotlinx.coroutines.flow.FlowCollector

internal class InlineTimePickerEmitter(
	private val initialHour: Int,
	private val initialMinute: Int,
	private val onChange: (Int, Int) -> Unit,
) : FlowCollector<Pair<Int, Int>> {
	override suspend fun emit(value: Pair<Int, Int>) {
		val (hour, minute) = value
		// A change in either field is enough: with an initial time of 9:30, (9, 45) fires onChange
		// and (9, 30) does not.
		if (hour != initialHour || minute != initialMinute) onChange(hour, minute)
	}
}
