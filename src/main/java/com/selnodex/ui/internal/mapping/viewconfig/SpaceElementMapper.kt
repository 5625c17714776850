/*
 * Turns a configuration map into a UIElement by delegating to toSpaceElement with the asset map.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toSpaceElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object SpaceElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>
) -> UIElement? {

    /**
     * No strings, index or mapper are involved; the result is whatever toSpaceElement returns,
     * null included.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
    ): UIElement? = config.toSpaceElement(assets)
    }
