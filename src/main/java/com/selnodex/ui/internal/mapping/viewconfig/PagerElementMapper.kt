/*
 * Hands a configuration map, its assets, strings, index and child mapper to toPagerElement and
 * returns the UIElement or null it yields.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toPagerElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * A singleton implementing the five-argument function type, usable as a value of that type.
 */
internal object PagerElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toPagerElement(assets, strings, index, mapper)
    }
