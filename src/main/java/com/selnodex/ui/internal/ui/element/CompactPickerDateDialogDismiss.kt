/*
 * A plain callback that sets the date dialog's open flag to false through
 * setCompactPickerDateDialogOpen.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.runtime.MutableState

/**
 * Closes the compact picker's date dialog.
 */
internal class CompactPickerDateDialogDismiss(
	private val dateDialogOpen: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		dateDialogOpen.setCompactPickerDateDialogOpen(false)
	}
}
