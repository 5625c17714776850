// Stand-in for the flow-view listeners of the paywall and billing SDK (see com/selnodex/Selnodex.kt),
// which can't be had here.
package com.selnodex.ui.listeners

import android.content.Context
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI

open class SelnodexFlowDefaultEventListener {
    open fun onActionPerformed(action: SelnodexUI.Action, context: Context) = Unit

    /** Returns whether the view should retry. */
    open fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean = false

    open fun onPurchaseFinished(
        purchaseResult: SelnodexPurchaseResult,
        product: SelnodexPaywallProduct,
        context: Context
    ) = Unit

    open fun onRestoreSuccess(profile: SelnodexProfile, context: Context) = Unit
}

/** Tells the flow view when its countdown timers end. */
interface SelnodexUiTimerResolver {
    companion object {
        val Default: SelnodexUiTimerResolver = object : SelnodexUiTimerResolver {}
    }
}
