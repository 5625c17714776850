/*
 * Reports the view model's loading flag and treats a missing state or ui as not loading.
 */
package com.selnodex.ui.internal.ui

private class IsLoadingProvider(
    private val viewModel: FlowViewModel
) : () -> Boolean {
    override fun invoke(): Boolean =
        viewModel.getState()?.ui?.isLoading ?: false
}
