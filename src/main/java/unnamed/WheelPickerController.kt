/*
 * Makes a vertical RecyclerView behave as a snapping wheel. A LinearSnapHelper settles the list on
 * one row. A scroll listener reads which row settled in the middle and passes it to select. select
 * stores the index, rebinds the old and new rows so their colours swap, and reports the change.
 * selectedIndex is the one piece of state shared by the listener and the adapter's binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns a vertical RecyclerView into a wheel of [items]: the item that snaps to the middle is the
 * selection, drawn in [selectedColor], and [onItemChanged] gets its index whenever it changes.
 * The wheel's layout pads its top and bottom by one row so the first and last items can reach the
 * middle.
 */
class WheelPickerController(
    private val recyclerView: RecyclerView,
    private val items: List<String>,
    selected: Int,
    private val itemLayout: Int,
    private val selectedColor: Int,
    private val unselectedColor: Int,
    private val onItemChanged: (Int) -> Unit,
) {
    /**
     * The index drawn in selectedColor; it starts at selected and changes only through select.
     */
    private var selectedIndex = selected
    private val snapHelper = LinearSnapHelper()

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = WheelAdapter()
        snapHelper.attachToRecyclerView(recyclerView)
        // The starting row is only scrolled into view; onItemChanged is not called for it, because
        // selectedIndex already equals selected.
        recyclerView.scrollToPosition(selected)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // The selection is read only after a drag or fling has fully settled, so rows
                // passing the middle during a scroll never fire onItemChanged.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val centre = snapHelper.findSnapView(rv.layoutManager) ?: return
                select(rv.getChildAdapterPosition(centre))
            }
        })
    }

    private fun select(index: Int) {
        // NO_POSITION and a re-snap onto the current row are ignored. For example, moving from 3
        // to 5 rebinds rows 3 and 5 and calls onItemChanged(5) once.
        if (index == RecyclerView.NO_POSITION || index == selectedIndex) return
        val previous = selectedIndex
        selectedIndex = index
        recyclerView.adapter?.notifyItemChanged(previous)
        recyclerView.adapter?.notifyItemChanged(index)
        onItemChanged(index)
    }

    private inner class WheelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // itemLayout must have a TextView as its root view, or this cast throws.
            val text = holder.itemView as TextView
            text.text = items[position]
            text.setTextColor(if (position == selectedIndex) selectedColor else unselectedColor)
        }

        override fun getItemCount(): Int = items.size
    }
}
