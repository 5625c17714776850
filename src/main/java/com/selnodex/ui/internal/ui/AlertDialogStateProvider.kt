/*
 * Reads the alert dialog from the view model's state, giving null when the state, its ui part or
 * the dialog is absent.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.internal.store.AlertDialogState

private class AlertDialogStateProvider(
    private val viewModel: FlowViewModel
) : () -> AlertDialogState? {
    override fun invoke(): AlertDialogState? =
        viewModel.getState()?.ui?.alertDialog
}
