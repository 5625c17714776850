/*
 * Click handler used by the time dialog's dismiss button; it sets the shared open flag to false.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.runtime.MutableState

internal class CompactPickerTimeDismissInner(
	private val timeDialogOpen: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		timeDialogOpen.setCompactPickerTimeDialogOpen(false)
	}
}
