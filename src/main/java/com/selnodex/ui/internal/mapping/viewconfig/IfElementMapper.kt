/*
 * Produces a UIElement for a configuration map by delegating to toIfElement with the same assets,
 * strings, index and mapper it receives.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toIfElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * It can be invoked like a function, e.g. IfElementMapper(config, assets, strings, 0, mapper),
 * which calls invoke below.
 */
internal object IfElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toIfElement(assets, strings, index, mapper)
    }
