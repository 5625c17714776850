/*
 * Maps a configuration map plus assets to a UIElement through toToggleElement.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toToggleElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * An object implementing the two-argument function type, so it can be called as
 * ToggleElementMapper(config, assets).
 */
internal object ToggleElementMapper : (Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement? {

    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
    ): UIElement? = config.toToggleElement(assets)
    }
