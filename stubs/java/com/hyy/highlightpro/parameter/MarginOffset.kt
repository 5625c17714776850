// Stand-in for HighlightPro's MarginOffset (see ../HighlightPro.kt): how far the tips view sits from
// the place its constraints give it.
package com.hyy.highlightpro.parameter

data class MarginOffset(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
