/*
 * Flow collector that forwards a selected date to onChange, skipping null and the unchanged
 * currentMs.
 */
package com.selnodex.ui.internal.ui.element

import kotlinx.coroutines.flow.FlowCollector

internal class InlineDatePickerEmitter(
	private val currentMs: Long,
	private val onChange: (Long) -> Unit,
) : FlowCollector<Long?> {
	override suspend fun emit(value: Long?) {
		// For currentMs 1000, the emissions null, 1000, 2000 call onChange only for 2000;
		// currentMs is fixed, so each later emission that differs from it also fires.
		if (value != null && value != currentMs) {
			onChange(value)
		}
	}
}
