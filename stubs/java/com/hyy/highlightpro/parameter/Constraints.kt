// Stand-in for HighlightPro's Constraints (see ../HighlightPro.kt): where the tips view sits
// against the highlighted view; only the values the project uses.
package com.hyy.highlightpro.parameter

sealed class Constraints {
    object TopToBottomOfHighlight : Constraints()
    object BottomToTopOfHighlight : Constraints()
    object StartToStartOfHighlight : Constraints()

    operator fun plus(other: Constraints): List<Constraints> = listOf(this, other)
}
