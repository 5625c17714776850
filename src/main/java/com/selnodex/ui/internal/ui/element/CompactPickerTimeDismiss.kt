/*
 * Callback that closes the compact time dialog by setting its open flag to false.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.runtime.MutableState

internal class CompactPickerTimeDismiss(
	private val timeDialogOpen: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		timeDialogOpen.setCompactPickerTimeDialogOpen(false)
	}
}
