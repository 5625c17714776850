// Stand-in for HighlightPro's MarginOffset (see ../HighlightPro.kt): the space between the tips view
// and the highlighted view, in pixels.
package com.hyy.highlightpro.parameter

data class MarginOffset(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
