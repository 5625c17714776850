// Stand-in for HighlightPro's shapes (see ../HighlightPro.kt): the stand-in draws no cut-out, so a
// shape only carries its values.
package com.hyy.highlightpro.shape

open class HighlightShape(val blurRadius: Float)

class RectShape(val rx: Float = 0f, val ry: Float = 0f, radius: Float = 0f) : HighlightShape(radius)
