/*
 * Date-change callback that forwards the picked millis to onChange after combining them with
 * currentMs through combineDateAndTime.
 */
package com.selnodex.ui.internal.ui.element

internal class GraphicalPickerDateChange(
	private val onChange: (Long) -> Unit,
	private val currentMs: Long,
) : (Long) -> Unit {
	override fun invoke(pickedMs: Long) {
		onChange(
			pickedMs.combineDateAndTime(currentMs),
		)
	}
}
