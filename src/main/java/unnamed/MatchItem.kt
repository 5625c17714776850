/*
 * Models the matching game's cards, their word and translation pairs, and the states a card moves
 * through.
 */
package unnamed

/** One card of the matching game. A word and its translation carry the same [id]. */
data class MatchItem(val id: Int, val text: String) {
    /**
     * Declared outside the constructor, so equals and indexOf ignore it: cards with the same id
     * and text compare equal whatever their state.
     */
    var state: MatchItemState = MatchItemState.Idle
}

/** A word (left column) and its translation (right column). */
data class WordPair(val left: MatchItem, val right: MatchItem)

sealed class MatchItemState {
    object Idle : MatchItemState()
    object Picked : MatchItemState()
    object Correct : MatchItemState()
    object Wrong : MatchItemState()
}
