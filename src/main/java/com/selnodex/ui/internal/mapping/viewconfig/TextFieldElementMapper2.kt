/*
 * Calls the same toTextFieldElement extension with the same two arguments as
 * TextFieldElementMapper does.
 */
package com.selnodex.ui.internal.mapping.viewconfig

import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.internal.mapping.element.toTextFieldElement
import com.selnodex.ui.internal.ui.element.UIElement

internal object TextFieldElementMapper2 : (
    Map<*, *>, Map<String, SelnodexUI.FlowConfiguration.Asset>
) -> UIElement? {

    /**
     * Returns the UIElement or null from toTextFieldElement unchanged.
     */
    override fun invoke(
        config: Map<*, *>,
        assets: Map<String, SelnodexUI.FlowConfiguration.Asset>,
    ): UIElement? = config.toTextFieldElement(assets)
}
