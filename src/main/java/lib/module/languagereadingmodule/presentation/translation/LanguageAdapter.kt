/*
 * Lists language choices for a picker and reports a tapped one through onPick. It keeps only the
 * list last given to submit and reads each choice's isSelected flag when binding. To move the
 * tick, the caller changes the flags and submits again.
 */
package lib.module.languagereadingmodule.presentation.translation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import lib.module.languagereadingmodule.R
import unnamed.LanguageChoices

/** The picker's languages, each by its name in the device's language, the picked one ticked. */
class LanguageAdapter(
    private val onPick: (LanguageChoices.Choice) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {
    private var items: List<LanguageChoices.Choice> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = requireViewById(view, R.id.txt_language)
        val tick: View = requireViewById(view, R.id.img_tick)
    }

    /** Shows [list]; also redraws the ticks, which change in place. */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<LanguageChoices.Choice>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.language_reading_module_item_language, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = displayName(item.code)
        // INVISIBLE rather than GONE keeps the tick's space, so the names stay aligned whether or
        // not they are ticked.
        holder.tick.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onPick(item) }
    }

    /**
     * displayName capitalises in the device locale because some locales give lowercase names; e.g.
     * "es" on a French device gives "Espagnol".
     */
    companion object {
        /** "es" gives "Spanish" on an English device. */
        fun displayName(code: String): String =
            Locale(code).getDisplayLanguage(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}
