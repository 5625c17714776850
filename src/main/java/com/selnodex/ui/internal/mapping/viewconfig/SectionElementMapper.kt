/*
 * Maps a configuration map to a UIElement by calling toSectionElement with the given assets,
 * strings, index and mapper.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toSectionElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object SectionElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>, Map<String, Any?>, Int, (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?
) -> UIElement? {

    /**
     * The mapper callback takes a String and the asset map; this method passes it along and never
     * calls it itself.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
        strings: Map<String, Any?>,
        index: Int,
        mapper: (String, Map<String, SelnodexUI.FlowConfiguration.Asset>) -> UIElement?,
    ): UIElement? = config.toSectionElement(assets, strings, index, mapper)
    }
