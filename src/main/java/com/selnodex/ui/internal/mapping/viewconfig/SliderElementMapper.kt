/*
 * Maps a configuration map and its assets to a UIElement through toSliderElement.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toSliderElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * It takes only config and assets, unlike the five-argument mappers.
 */
internal object SliderElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>
) -> UIElement? {

    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
    ): UIElement? = config.toSliderElement(assets)
}
