/*
 * Shows the books through a ListAdapter whose diffing uses the model's DIFF_CALLBACK. Whole lists
 * come in through submitItems or replaceItems. updateIcon and updateItem redraw single rows for
 * books changed in place, which a diff of the same objects would not catch. Each bind loads the
 * cover from local storage and picks the download mark from the book's state.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import lib.module.languagereadingmodule.R

/**
 * The library's book grid: each book's cover (the saved one once downloaded), title and download
 * mark. A tap hands the adapter, the book and its position to [onItemClick].
 */
@Suppress("UNCHECKED_CAST")
class ItemAdapter(
    private val onItemClick: (ItemAdapter, LanguageReadingBookModel, Int) -> Unit,
) : ListAdapter<LanguageReadingBookModel, ItemAdapter.Holder>(
    LanguageReadingBookModel.DIFF_CALLBACK as DiffUtil.ItemCallback<LanguageReadingBookModel>
) {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = requireViewById(view, R.id.img_book)
        val title: TextView = requireViewById(view, R.id.txt_title)
        val download: ImageView = requireViewById(view, R.id.img_download)
    }

    /**
     * A read-only view of the list the differ last committed, not of a list still being diffed.
     */
    val currentItems: List<LanguageReadingBookModel> get() = currentList

    /**
     * onCommitted runs once the diff has been applied, so code that reads positions should wait
     * for it.
     */
    fun submitItems(items: List<LanguageReadingBookModel>, onCommitted: () -> Unit) = submitList(items, onCommitted)

    fun replaceItems(items: List<LanguageReadingBookModel>) = submitList(items)

    /** Redraws the row at [position], whose book changed in place. */
    fun updateIcon(position: Int) = notifyItemChanged(position)

    fun updateItem(item: LanguageReadingBookModel) {
        // indexOf relies on the model's equals; a book that is not in the list gives -1, and then
        // no row is redrawn.
        val position = currentList.indexOf(item)
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.language_reading_module_item_book, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // imgUrl is treated as a local file path; a null path, or one that is not a regular file,
        // shows the default cover.
        val cover = item.imgUrl?.let(::File)?.takeIf { it.isFile }
        if (cover != null) {
            holder.cover.setImageBitmap(BitmapFactory.decodeFile(cover.path))
        } else {
            holder.cover.setImageResource(R.drawable.language_reading_module_img_book_default)
        }
        val downloaded = item.downloadState is ItemStatus.Success
        holder.download.setImageResource(
            if (downloaded) R.drawable.language_reading_module_ds_ic_check else R.drawable.language_reading_module_ds_ic_download
        )
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, so taps
            // stay correct after rows move; NO_POSITION, seen while a row is being removed, drops
            // the tap.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick(this, getItem(at), at)
        }
    }
}
