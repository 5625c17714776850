/*
 * Shows a fixed list of options as radio rows and keeps a single choice in the options' own
 * isSelected flags. A tap clears every other flag, redraws all rows and then reports the tapped
 * option to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The topic list: one radio row per option; a tap picks that row alone and reports it. */
class OptionAdapter(
    private val options: List<ListOption>,
    private val onClick: (ListOption) -> Unit,
) : RecyclerView.Adapter<OptionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the holder is created if item_dialog_option lacks one of
         * these ids.
         */
        val radio: RadioButton = requireViewById(view, R.id.radio_button)
        val number: TextView = requireViewById(view, R.id.txt_dialog_number)
        val title: TextView = requireViewById(view, R.id.txt_dialog_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_option, parent, false))

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        holder.number.text = option.number.toString()
        holder.title.text = option.label
        holder.radio.isChecked = option.isSelected
        // Also marks the row itself selected, so the row and its radio follow the same flag.
        holder.itemView.isSelected = option.isSelected
        holder.itemView.setOnClickListener {
            // Compares by identity, so exactly the tapped object stays selected even if two
            // options are equal.
            options.forEach { it.isSelected = it === option }
            notifyDataSetChanged()
            onClick(option)
        }
    }
}
