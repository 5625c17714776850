/*
 * Drives one column of the matching game as a list of mutable cards. A tap moves the column's
 * previous pick back to Idle, marks the tapped card Picked and calls onPick. The caller then reads
 * getPickedItem from both columns' adapters and answers with markCorrect or markWrong. The adapter
 * and its caller share the MatchItem objects, and each card's state picks its row's background
 * colour when the row is bound. submitItems starts a fresh round and forgets any pick.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lib.module.flashcards.R

/**
 * One column of the matching game. A tap on a card that is not yet matched picks it (one pick per
 * column) and calls [onPick], which checks the picks of both columns.
 */
class MatchWordAdapter(private val onPick: () -> Unit) : RecyclerView.Adapter<MatchWordAdapter.Holder>() {

    private val items = mutableListOf<MatchItem>()
    /**
     * The one picked card of this column, or null. It is cleared by submitItems and whenever that
     * card is marked correct or wrong.
     */
    private var picked: MatchItem? = null
    /**
     * Bound to the main looper, so the delayed reset of a wrong card runs on the UI thread, where
     * the list may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitItems(list: List<MatchItem>) {
        items.clear()
        items.addAll(list)
        picked = null
        notifyDataSetChanged()
    }

    fun getPickedItem(): MatchItem? = picked

    fun markCorrect(item: MatchItem) {
        item.state = MatchItemState.Correct
        // Equality looks only at id and text, so this clears the pick for any card equal to the
        // marked one.
        if (picked == item) picked = null
        notifyItemChanged(items.indexOf(item))
    }

    /** Shows the card as wrong for a moment, then back to idle; the pick is cleared at once. */
    fun markWrong(item: MatchItem) {
        item.state = MatchItemState.Wrong
        if (picked == item) picked = null
        notifyItemChanged(items.indexOf(item))
        handler.postDelayed({
            // Resets only if nothing changed the card meanwhile. For example, a tap within the 400
            // ms leaves it Picked, and this check then leaves it alone.
            if (item.state == MatchItemState.Wrong) {
                item.state = MatchItemState.Idle
                notifyItemChanged(items.indexOf(item))
            }
        }, 400L)
    }

    /**
     * Also true for an empty list, since all() over no items is true.
     */
    fun isAllMatched(): Boolean = items.all { it.state == MatchItemState.Correct }

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.flash_cards_item_match_word, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.text
        val color = when (item.state) {
            MatchItemState.Idle -> R.color.flash_cards_ds_surface
            MatchItemState.Picked -> R.color.flash_cards_ds_picked
            MatchItemState.Correct -> R.color.flash_cards_ds_matched
            MatchItemState.Wrong -> R.color.flash_cards_ds_wrong
        }
        holder.text.setBackgroundColor(ContextCompat.getColor(holder.text.context, color))
        holder.text.setOnClickListener {
            // Reads the position at tap time because the bound position can be stale. A holder
            // that is no longer bound reports -1 (NO_POSITION), and getOrNull then gives null.
            val current = items.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            if (current.state == MatchItemState.Correct) return@setOnClickListener
            // Tapping the already picked card resets it to Idle here and then sets it Picked
            // again, so onPick still fires.
            picked?.let { previous ->
                previous.state = MatchItemState.Idle
                notifyItemChanged(items.indexOf(previous))
            }
            current.state = MatchItemState.Picked
            picked = current
            notifyItemChanged(items.indexOf(current))
            onPick()
        }
    }
}
