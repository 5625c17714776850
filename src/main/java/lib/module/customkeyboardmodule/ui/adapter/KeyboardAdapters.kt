/*
 * Provides the RecyclerView adapters of the keyboard module's lists, building every row in code
 * rather than from layouts. The theme, language and template lists are ListAdapters that diff
 * submitted lists, while the colour and sound lists keep their own selection and redraw every row
 * when it changes. Each row hands the tapped item to a callback given at construction; the
 * language and sound rows share one checkable row builder and its check-mark helper.
 */
package lib.module.customkeyboardmodule.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lib.module.customkeyboardmodule.domain.model.BaseThemeModel
import lib.module.customkeyboardmodule.domain.model.MessageTemplateModel
import lib.module.customkeyboardmodule.domain.model.SoundItem
import lib.module.customkeyboardmodule.domain.model.ThemeColor
import lib.module.customkeyboardmodule.model.LocaleItem

/**
 * Converts dp to pixels for this view's display and truncates the fraction: 36 dp at density 2.75
 * gives 99 px.
 */
private fun View.dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

private class Holder<V : View>(val view: V) : RecyclerView.ViewHolder(view)

/**
 * Rows start with the empty checkbox; binding then sets the real state through showChecked.
 */
private fun checkedRow(parent: ViewGroup) = CheckedTextView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(dp(16), dp(14), dp(16), dp(14))
    setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
}

private fun CheckedTextView.showChecked(checked: Boolean) {
    isChecked = checked
    // The check-mark drawable is swapped along with isChecked so the checkbox picture matches the
    // state.
    setCheckMarkDrawable(if (checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
}

/** The themes' pictures in a grid; a tap passes the theme to [onClick]. */
class ThemeAdapter(private val isLocal: Boolean, private val onClick: (BaseThemeModel) -> Unit) :
    ListAdapter<BaseThemeModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<BaseThemeModel>() {
        /**
         * Themes count as the same row when their ids match, so a changed theme with the same id
         * is rebound rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: BaseThemeModel, newItem: BaseThemeModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: BaseThemeModel, newItem: BaseThemeModel) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(ImageView(parent.context).apply {
        // Every picture gets a fixed 110 dp height, cropped to fill, with a grey backing that
        // shows until Glide has loaded it.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(110))
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(Color.LTGRAY)
    })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val theme = getItem(position)
        val image = holder.itemView as ImageView
        Glide.with(image).load(theme.preview).into(image)
        // The listener is reset on every bind so a recycled view reports the theme it now shows.
        image.setOnClickListener { onClick(theme) }
    }
}

/** The colour choices; the chosen one is outlined and passed to [onPick]. */
class ColorAdapter(private val onPick: (ThemeColor) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until a colour is set; while it is null, no swatch is outlined and selectedColor
     * returns null.
     */
    private var selected: ThemeColor? = null

    fun setDefaultColor(color: ThemeColor) {
        // Sets the choice without redrawing, so rows already bound keep their old outline until
        // they are bound again.
        selected = color
    }

    /**
     * Parses the chosen hex code to an ARGB int: "#D34E4E" gives 0xFFD34E4E.
     */
    fun selectedColor(): Int? = selected?.let { Color.parseColor(it.colorCode) }

    fun selectColor(colorCode: String) {
        // Matches the code ignoring case, so "#ffffff" selects COLOR_2; a code not in the list
        // clears the selection.
        selected = ThemeColor.entries.find { it.colorCode.equals(colorCode, true) }
        notifyDataSetChanged()
    }

    /**
     * There is one swatch per enum constant, in declaration order, so a position indexes
     * ThemeColor.entries directly.
     */
    override fun getItemCount() = ThemeColor.entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(dp(36), dp(36)) })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val color = ThemeColor.entries[position]
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(color.colorCode))
            // The chosen swatch gets a 3 dp dark outline and every other swatch 1 dp.
            setStroke(holder.itemView.dp(if (color == selected) 3 else 1), Color.DKGRAY)
        }
        holder.itemView.setOnClickListener {
            selected = color
            // Redraws all rows so the old swatch loses its thick outline before the callback runs.
            notifyDataSetChanged()
            onPick(color)
        }
    }
}

/** The keyboard languages, checked when enabled. */
class LanguageAdapter(private val onClick: (LocaleItem) -> Unit) :
    ListAdapter<LocaleItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<LocaleItem>() {
        override fun areItemsTheSame(oldItem: LocaleItem, newItem: LocaleItem) = oldItem.locale == newItem.locale
        override fun areContentsTheSame(oldItem: LocaleItem, newItem: LocaleItem) = oldItem == newItem
    }) {

    fun getSelectedCount() = currentList.count { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(checkedRow(parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val row = holder.itemView as CheckedTextView
        row.text = item.name
        row.showChecked(item.isSelected)
        // The tap itself does not change the check mark; the mark follows isSelected at the next
        // bind.
        row.setOnClickListener { onClick(item) }
    }
}

/** The key sounds; a tap checks the one tapped and passes it to [onClick]. */
class SoundAdapter(private val onClick: (SoundItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<SoundItem> = emptyList()

    fun setItems(list: List<SoundItem>) {
        // Keeps the given list itself, so later taps write selected into that list's items.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(checkedRow(parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as CheckedTextView
        row.setText(item.name)
        row.showChecked(item.selected)
        row.setOnClickListener {
            // Compares by identity, so exactly the tapped item is selected even if another item
            // holds equal values.
            items.forEach { it.selected = it === item }
            notifyDataSetChanged()
            onClick(item)
        }
    }
}

/** The message templates: a tap selects one, a long tap asks to delete it. */
class MessageTemplateAdapter(
    private val onSelect: (MessageTemplateModel) -> Unit,
    private val onDelete: ((MessageTemplateModel) -> Unit)?,
) : ListAdapter<MessageTemplateModel, RecyclerView.ViewHolder>(MessageTemplateModel.callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(dp(16), dp(14), dp(16), dp(14))
    })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val template = getItem(position)
        (holder.itemView as TextView).text = template.message
        holder.itemView.setOnClickListener { onSelect(template) }
        // Returns true, which consumes the long press, only when a delete handler exists;
        // otherwise the press is left to the view's default handling.
        holder.itemView.setOnLongClickListener { onDelete?.invoke(template); onDelete != null }
    }
}
