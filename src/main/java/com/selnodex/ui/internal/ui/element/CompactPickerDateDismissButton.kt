/*
 * Click handler that closes the compact date dialog by clearing its shared open flag.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.runtime.MutableState

internal class CompactPickerDateDismissButton(
	private val dateDialogOpen: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		dateDialogOpen.setCompactPickerDateDialogOpen(false)
	}
}
