/*
 * Builds a UIElement from a raw configuration map by passing it, with assets, strings, index and
 * child mapper, to the toFlexElement extension.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toFlexElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * An object of this function type, so it fits anywhere that five-argument function is expected.
 */
internal object FlexElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toFlexElement(assets, strings, index, mapper)
    }
