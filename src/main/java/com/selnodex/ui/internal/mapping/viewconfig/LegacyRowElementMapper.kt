/*
 * Converts a configuration map into a UIElement via toLegacyRowElement, and all five arguments
 * pass through in their original order.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toLegacyRowElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object LegacyRowElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    /**
     * No checks run on config or index here, so any validation and any null result come from
     * toLegacyRowElement.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toLegacyRowElement(assets, strings, index, mapper)
    }
