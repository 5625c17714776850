/*
 * Pager adapter for choose-words. ListAdapter diffs each submitted list against the current one by
 * id and then by equality, so only changed pages rebind. Each page's two speak buttons report back
 * through onSpeak as a Normal or Slow event that carries the page's word.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The pages of choose-words: one word with its translation and buttons to hear it at normal or slow speed. */
class WordsPagerAdapter(private val onSpeak: (Event) -> Unit) :
    ListAdapter<TranslatedWord, WordsPagerAdapter.PageHolder>(DIFF) {

    /**
     * Both cases carry the same word; only the case tells onSpeak which speed was tapped.
     */
    sealed class Event {
        abstract val item: TranslatedWord

        data class Normal(override val item: TranslatedWord) : Event()

        data class Slow(override val item: TranslatedWord) : Event()
    }

    /**
     * This is currentList, the list last submitted once the differ has applied it, not a copy kept
     * here.
     */
    val items: List<TranslatedWord> get() = currentList

    class PageHolder(val binding: ListItemWordsChooseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(ListItemWordsChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = getItem(position)
        holder.binding.word.text = item.word
        holder.binding.translated.text = item.translated
        holder.binding.ttsNormal.setOnClickListener { onSpeak(Event.Normal(item)) }
        holder.binding.ttsSlow.setOnClickListener { onSpeak(Event.Slow(item)) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TranslatedWord>() {
            // The same id means the same page, so an edited word updates in place rather than as a
            // removal plus an insertion.
            override fun areItemsTheSame(oldItem: TranslatedWord, newItem: TranslatedWord) = oldItem.id == newItem.id

            // This relies on TranslatedWord's equals, so a difference in any compared field
            // rebinds the page.
            override fun areContentsTheSame(oldItem: TranslatedWord, newItem: TranslatedWord) = oldItem == newItem
        }
    }
}
