/*
 * Lists the learned languages followed by one add row, binding each language's flag, localized
 * name and started-word count. Taps are reported through onEvent rather than acted on here. The
 * data comes from two independent setters plus the edit flag, and each of them redraws the whole
 * list, so they can be called in any order.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import java.util.Locale

/**
 * The language sheet's rows: one per language learned (flag, name, words started, a mark on the
 * current one; remove while editing), then "Add a language". Taps come back as [Event]s.
 */
class LanguageAdapter(private val onEvent: (Event) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed interface Event {
        data class Select(val locale: Locale) : Event
        data class Remove(val locale: Locale) : Event
        data object AddNew : Event
    }

    /**
     * Stays null until setLanguages runs, so no row shows the current-language mark before then.
     */
    private var current: Locale? = null
    private var languages = emptyList<Locale>()
    private var wordCounts = emptyMap<String, Int>()

    var isEditMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setLanguages(current: Locale, languages: List<Locale>) {
        this.current = current
        this.languages = languages
        notifyDataSetChanged()
    }

    /** Words started per language code. */
    fun setWordCounts(counts: Map<String, Int>) {
        wordCounts = counts
        notifyDataSetChanged()
    }

    private class LanguageHolder(val binding: ListItemTargetLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    private class AddHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_language_add, parent, false),
    )

    /**
     * There is one extra row for the add entry: three languages give four rows, and position 3 is
     * the add row.
     */
    override fun getItemCount() = languages.size + 1

    override fun getItemViewType(position: Int) = if (position < languages.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            LanguageHolder(ListItemTargetLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            AddHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LanguageHolder) {
            holder.itemView.setOnClickListener { onEvent(Event.AddNew) }
            return
        }
        val locale = languages[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.flag.setImageResource(Settings2.catalog.getFlagResource(locale))
        binding.name.text = locale.getDisplayLanguage(Locale.getDefault())
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
        // Counts are keyed by language code only; a missing entry reads as zero and shows the
        // not-started text.
        val count = wordCounts[locale.language] ?: 0
        binding.wordCount.text = if (count == 0) {
            context.getString(R.string.language_not_started)
        } else {
            // count is passed twice: once to choose the plural form and once as the format
            // argument.
            context.resources.getQuantityString(R.plurals.language_started_words, count, count)
        }
        // The mark compares language codes only, so fr-FR and fr-CA would both be marked when the
        // current locale is French; edit mode hides the mark and shows the remove button instead.
        binding.check.isVisible = !isEditMode && locale.language == current?.language
        binding.remove.isVisible = isEditMode
        binding.remove.setOnClickListener { onEvent(Event.Remove(locale)) }
        binding.root.setOnClickListener { onEvent(Event.Select(locale)) }
    }
}
