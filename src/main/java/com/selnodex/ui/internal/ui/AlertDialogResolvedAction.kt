/*
 * Turns a chosen action id, which may be null, into an AlertDialogResolved message that carries
 * the alert's callback id, and dispatches it to the view model.
 */
package com.selnodex.ui.internal.ui

import com.selnodex.ui.internal.store.AlertDialogState
import com.selnodex.ui.internal.store.Message

private class AlertDialogResolvedAction(
    private val viewModel: FlowViewModel,
    private val alert: AlertDialogState,
) : (String?) -> Unit {
    override fun invoke(actionId: String?) {
        viewModel.dispatch(Message.AlertDialogResolved(alert.callbackId, actionId))
    }
}
