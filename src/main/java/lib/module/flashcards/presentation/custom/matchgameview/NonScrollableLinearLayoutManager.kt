/*
 * Lays out rows vertically as LinearLayoutManager does, but reports no vertical scrolling, so
 * drags and flings never move the list.
 */
package lib.module.flashcards.presentation.custom.matchgameview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list that never scrolls: a group of the matching game always fits its column. */
class NonScrollableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
