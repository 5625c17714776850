/*
 * Adapts a resolve callback into a no-argument action that always passes null.
 */
package com.selnodex.ui.internal.ui

private class AlertDialogResolveAction(
    private val onResolved: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResolved(null)
    }
}
