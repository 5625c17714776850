/*
 * Shows a list of word pairs as cells. Each cell shows the left and right texts and passes taps
 * back to the listener together with its pair. submitList replaces the whole list at once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import lib.module.flashcards.R

/**
 * The round's pairs as cells (word and translation). A tap on the sound icon goes to
 * [LayoutListener2.addListener], a tap on the cell to [LayoutListener2.removeListener].
 */
class WordsAdapter(private val listener: LayoutListener2) : RecyclerView.Adapter<WordsAdapter.Holder>() {

    /**
     * The adapter's own list; submitList fills it with the given pairs.
     */
    private val items = mutableListOf<WordPair>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // requireViewById throws when the holder is created if the item layout lacks one of these
        // ids.
        val word: TextView = ViewCompat.requireViewById(view, R.id.txt_word)
        val translation: TextView = ViewCompat.requireViewById(view, R.id.txt_translation)
        val sound: View = ViewCompat.requireViewById(view, R.id.img_sound)
    }

    fun submitList(list: List<WordPair>) {
        items.clear()
        items.addAll(list)
        // There is no diffing here: every row is rebound, even when only one pair changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.flash_cards_item_word, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pair = items[position]
        holder.word.text = pair.left.text
        holder.translation.text = pair.right.text
        // Listeners are set on every bind, so a recycled holder always acts on the pair it now
        // shows.
        holder.sound.setOnClickListener { listener.addListener(pair) }
        holder.itemView.setOnClickListener { listener.removeListener(pair) }
    }
}
