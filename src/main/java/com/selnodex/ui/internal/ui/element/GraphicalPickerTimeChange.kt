/*
 * Time-change callback that reports currentMs with its time set to the given hour and minute
 * through replaceTime.
 */
package com.selnodex.ui.internal.ui.element

internal class GraphicalPickerTimeChange(
	private val onChange: (Long) -> Unit,
	private val currentMs: Long,
) : (Int, Int) -> Unit {
	override fun invoke(
		hour: Int,
		minute: Int,
	) {
		onChange(
			currentMs.replaceTime(hour, minute)
		)
	}
}
