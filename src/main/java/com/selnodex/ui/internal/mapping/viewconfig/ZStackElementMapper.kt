/*
 * Creates a UIElement from a configuration map by passing it, together with assets, strings, index
 * and mapper, to toZStackElement.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toZStackElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object ZStackElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    /**
     * The mapper is forwarded, not called here; the UIElement or null from toZStackElement is
     * returned unchanged.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toZStackElement(assets, strings, index, mapper)
    }
