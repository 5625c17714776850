/*
 * Delegates the mapping of a configuration map to toRowElement, forwarding assets, strings, index
 * and mapper without change.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toRowElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object RowElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    /**
     * The result, null included, is exactly what toRowElement returns; nothing is cached, so each
     * call maps config again.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toRowElement(assets, strings, index, mapper)
    }
