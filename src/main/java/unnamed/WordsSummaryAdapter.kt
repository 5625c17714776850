/*
 * Lists the words summary through a diffing ListAdapter. Rows are matched by id and rebound only
 * when the shown texts change. A tap on a row hands that row's WordSummary to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.WordSummary

/** The chosen words of the words summary; a tap on one calls [onClick] (which speaks it). */
class WordsSummaryAdapter(private val onClick: (WordSummary) -> Unit) :
    ListAdapter<WordSummary, WordsSummaryAdapter.WordHolder>(DIFF) {

    class WordHolder(val binding: ListItemWordsSummaryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WordHolder(ListItemWordsSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        val item = getItem(position)
        holder.binding.word.text = item.word
        holder.binding.translated.text = item.translated
        /**
         * The whole row is the tap target, and item is captured on each bind, so a recycled row
         * reports the word it now shows.
         */
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<WordSummary>() {
            override fun areItemsTheSame(oldItem: WordSummary, newItem: WordSummary) = oldItem.id == newItem.id

            // Only the displayed texts are compared. A summary whose wordId alone changed keeps
            // its old binding, which shows nothing else anyway.
            override fun areContentsTheSame(oldItem: WordSummary, newItem: WordSummary) =
                oldItem.word == newItem.word && oldItem.translated == newItem.translated
        }
    }
}
