package com.velberel.module.libraryconversationlingo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val fragment: FirstFragment) : RecyclerView.OnScrollListener() {

    /**
     * Runs on scroll state changes only, not on every offset. INVISIBLE keeps the button's layout
     * space, so nothing reflows when it toggles.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Check if the RecyclerView is scrolled to the end
        if (!recyclerView.canScrollVertically(1)) {
            // Scrolled to the end, show the button
            fragment.binding.scrollButton.visibility = View.VISIBLE
        } else {
            // Not scrolled to the end, hide the button
            fragment.binding.scrollButton.visibility = View.INVISIBLE
        }
    }
}
