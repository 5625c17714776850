/*
 * Binds saved WordEntity rows to list items and reports taps back through three callbacks; the
 * adapter never changes a word itself. ListAdapter diffs each submitted list against the last one
 * with Diff, keying rows by id. The screen therefore submits a new list after each update or
 * delete, and only the rows that changed are redrawn.
 */
package lib.module.languagereadingmodule.presentation.learn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import lib.module.languagereadingmodule.R
import lib.module.languagereadingmodule.data.local.entity.WordEntity

/**
 * The saved words: each word, its translation and the book it came from. The tick marks the word
 * learned or to learn again ([onUpdate] gets the changed word), the speaker speaks it and the bin
 * deletes it.
 */
class WordAdapter(
    private val onUpdate: (WordEntity) -> Unit,
    private val onSpeak: (WordEntity) -> Unit,
    private val onDelete: (WordEntity) -> Unit,
) : ListAdapter<WordEntity, WordAdapter.Holder>(Diff) {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val word: TextView = requireViewById(view, R.id.txt_word)
        val translated: TextView = requireViewById(view, R.id.txt_translated)
        val source: TextView = requireViewById(view, R.id.txt_source)
        val tick: ImageView = requireViewById(view, R.id.img_tick)
        val sound: View = requireViewById(view, R.id.img_sound)
        val delete: View = requireViewById(view, R.id.img_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.language_reading_module_item_word, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.word.text = item.word
        holder.translated.text = item.translated
        holder.source.text = item.bookTitle
        // A null or empty book title hides the source line entirely, so the row closes up instead
        // of keeping a blank line.
        holder.source.visibility = if (item.bookTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tick.isSelected = item.isLearned
        // The callback gets a copy with the flag flipped, not the bound item; e.g. a learned word
        // sends isLearned = false. The tick stays as drawn until a new list arrives.
        holder.tick.setOnClickListener { onUpdate(item.copy(isLearned = !item.isLearned)) }
        holder.sound.setOnClickListener { onSpeak(item) }
        holder.delete.setOnClickListener { onDelete(item) }
    }

    private object Diff : DiffUtil.ItemCallback<WordEntity>() {
        override fun areItemsTheSame(oldItem: WordEntity, newItem: WordEntity) = oldItem.id == newItem.id

        /**
         * Uses full data-class equality, so a change to any field, such as isLearned or the title,
         * rebinds the row.
         */
        override fun areContentsTheSame(oldItem: WordEntity, newItem: WordEntity) = oldItem == newItem
    }
}
