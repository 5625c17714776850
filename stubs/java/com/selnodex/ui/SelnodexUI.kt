// Stand-in for the UI part of the paywall and billing SDK (see com/selnodex/Selnodex.kt), which can't
// be had here: it renders paywalls that are configured remotely. The stand-in has no view
// configurations, so its flow view is an empty frame.
package com.selnodex.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.ui.listeners.SelnodexFlowDefaultEventListener
import com.selnodex.ui.listeners.SelnodexUiTimerResolver
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

object SelnodexUI {
    class FlowConfiguration(val flow: SelnodexFlow)

    sealed class Action {
        object Close : Action()
    }

    fun getFlowConfiguration(flow: SelnodexFlow, callback: ResultCallback<SelnodexResult<FlowConfiguration>>) =
        callback.onResult(SelnodexResult.Error(SelnodexError("The flow has no view configuration")))

    fun getFlowView(
        activity: Activity,
        configuration: FlowConfiguration,
        products: List<SelnodexPaywallProduct>?,
        eventListener: SelnodexFlowDefaultEventListener,
        insets: SelnodexFlowInsets,
        timerResolver: SelnodexUiTimerResolver
    ): View = FrameLayout(activity)
}

class SelnodexFlowInsets private constructor(val top: Int, val bottom: Int) {
    companion object {
        fun vertical(top: Int, bottom: Int) = SelnodexFlowInsets(top, bottom)
    }
}
