/*
 * Produces a UIElement from a configuration map and asset map by delegating to toTimerElement.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toTimerElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object TimerElementMapper : (Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement? {

    /**
     * It performs no work of its own, so any null or exception comes from toTimerElement.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
    ): UIElement? = config.toTimerElement(assets)
}
