/*
 * Maps a configuration map and its assets to a UIElement via toTextFieldElement.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toTextFieldElement
import com.selnodex.ui.internal.ui.element.UIElement

/**
 * A two-argument function object, so it can be stored or passed as a value of that type.
 */
internal object TextFieldElementMapper : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>
) -> UIElement? {

    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
    ): UIElement? = config.toTextFieldElement(assets)
}
