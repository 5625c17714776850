// Stand-in for HighlightPro's HighlightParameter (see ../HighlightPro.kt): only the builder
// members the project calls.
package com.hyy.highlightpro.parameter

import android.view.View
import com.hyy.highlightpro.shape.HighlightShape

class HighlightParameter {
    var highlightViewId: Int = -1
    var highlightView: View? = null
    var marginOffset: MarginOffset? = null
    var tipsView: View? = null
    var highlightShape: HighlightShape? = null
    var horizontalPadding = 0f
    var verticalPadding = 0f
    var constraints: List<Constraints> = emptyList()

    class Builder {
        private val parameter = HighlightParameter()

        fun setHighlightViewId(id: Int) = apply { parameter.highlightViewId = id }

        fun setHighlightView(view: View) = apply { parameter.highlightView = view }

        fun setMarginOffset(offset: MarginOffset) = apply { parameter.marginOffset = offset }

        fun setTipsView(view: View) = apply { parameter.tipsView = view }

        fun setHighlightShape(shape: HighlightShape) = apply { parameter.highlightShape = shape }

        fun setHighlightHorizontalPadding(padding: Float) = apply { parameter.horizontalPadding = padding }

        fun setHighlightVerticalPadding(padding: Float) = apply { parameter.verticalPadding = padding }

        fun setConstraints(constraints: List<Constraints>) = apply { parameter.constraints = constraints }

        fun build(): HighlightParameter = parameter
    }
}
