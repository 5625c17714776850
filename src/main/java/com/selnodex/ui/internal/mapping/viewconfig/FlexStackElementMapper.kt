/*
 * Maps one configuration map to a UIElement through toFlexStackElement, forwarding assets,
 * strings, index and a mapper callback untouched.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toFlexStackElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object FlexStackElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    /**
     * The mapper callback is not called here; it goes on to toFlexStackElement, and a null from
     * that call is returned unchanged.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toFlexStackElement(assets, strings, index, mapper)
    }
