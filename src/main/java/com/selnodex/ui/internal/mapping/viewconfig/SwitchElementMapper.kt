/*
 * Builds a UIElement from a configuration map by forwarding it with assets, strings, index and
 * mapper to toSwitchElement.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toSwitchElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object SwitchElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    /**
     * Arguments reach toSwitchElement in the order received; the mapper is only passed on, and a
     * null result is returned as is.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toSwitchElement(assets, strings, index, mapper)
    }
