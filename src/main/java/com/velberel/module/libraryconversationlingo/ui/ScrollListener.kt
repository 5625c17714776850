/*
 * Toggles a fragment's scrollToBottomButton whenever a RecyclerView reports a scroll-state change,
 * based on whether the list can still scroll downward.
 */
package com.velberel.module.libraryconversationlingo.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val fragment: DemoConversationFragment): RecyclerView.v_2() {
    // Shows the button only once the list can't scroll further down.
    override fun a(recyclerView: RecyclerView, newState: Int) {
        super.a(recyclerView, newState)
        // Direction 1 checks downward scrolling, and INVISIBLE keeps the button's layout space,
        // unlike GONE.
        if (!recyclerView.canScrollVertically(1)) {
            fragment.binding.scrollToBottomButton.visibility = View.VISIBLE
        } else {
            fragment.binding.scrollToBottomButton.visibility = View.INVISIBLE
        }
    }
}
