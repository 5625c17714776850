/*
 * Supplies, on demand, the warning text for a min later than max; null bounds are printed as null.
 */
package com.selnodex.ui.internal.ui.element

internal class DateTimeContentMinClampMessage(
	private val resolvedMin: Long?,
	private val resolvedMax: Long?,
) : () -> String {
	override fun invoke(): String {
		return "UI v4.2.0: DateTimePicker: min ($resolvedMin) is later than max ($resolvedMax); clamping min to max"
	}
}
