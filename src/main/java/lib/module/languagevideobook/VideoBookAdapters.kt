/*
 * Three RecyclerView adapters of the video book: the movie grid, the content-language picker and
 * the saved-words list. Each binds rows from data the screen supplies and turns taps into
 * callbacks. The picker and the word list are ListAdapters that diff submitted lists by code or
 * id. The movie grid is redrawn whole on submit and one row at a time on request. The word list
 * also keeps its own per-word translation and loading state, which its screen feeds through
 * setLoading and setTranslation.
 */
package lib.module.languagevideobook

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.util.Locale
import lib.module.languagevideobook.databinding.VideoBookLanguageItemBinding
import lib.module.languagevideobook.databinding.VideoBookWordItemBinding
import unnamed.ContentLanguageItem
import unnamed.ItemStatus
import unnamed.LanguageVideoBook
import unnamed.SavedWord
import unnamed.VideoBookItemBinding

/**
 * The movie grid: cover, languages, title and the download mark of each movie; [onClick] gets the
 * adapter, the movie and its position.
 */
class MovieAdapter(
    private val onClick: (MovieAdapter, LanguageVideoBook, Int) -> Unit,
) : RecyclerView.Adapter<MovieAdapter.MovieViewHolder>() {
    /**
     * Typed as Any but filled only by submit, which gives it books; a row that is not a book is
     * left unbound.
     */
    var items: List<Any> = emptyList()
        private set

    /** Shows [books], then runs [onSubmitted]. */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(books: List<LanguageVideoBook>, onSubmitted: () -> Unit) {
        items = books
        notifyDataSetChanged()
        // Called right after the list is swapped, before the views are laid out again.
        onSubmitted()
    }

    fun refreshItem(position: Int) = notifyItemChanged(position)

    fun updateItem(book: LanguageVideoBook) {
        // Matches by id, so a changed copy of a book finds its old row; an unknown id redraws
        // nothing. The list is not replaced, so the row rebinds the object it already holds.
        val index = items.indexOfFirst { (it as? LanguageVideoBook)?.id == book.id }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MovieViewHolder(VideoBookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        (items[position] as? LanguageVideoBook)?.let { holder.bind(it, position) }
    }

    inner class MovieViewHolder(private val binding: VideoBookItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(book: LanguageVideoBook, position: Int) {
            val context = binding.root.context
            // A book without a title gets the watch string and its 1-based row, e.g. the third row
            // shows that string followed by " 3".
            binding.titleText.text = book.title ?: (context.getString(R.string.video_book_module_watch) + " " + (position + 1))
            Glide.with(binding.bookImage).load(book.imgUrl).transform(CenterCrop())
                .placeholder(R.drawable.img_book_default).error(R.drawable.img_book_default).into(binding.bookImage)
            // A null lang names the chips in the device's language.
            ViewHelper.applyLanguageColors(binding.languagesLayout, book.languages, null, context.resources.displayMetrics.density)
            // The download mark gives way to the state text only once the book's status is
            // Success.
            ViewVisibilityHelper.toggleVisibility(binding.downloadImage, binding.stateText, book.status is ItemStatus.Success)
            // The position is the one at bind time and changes only when the row is bound again.
            binding.root.setOnClickListener { onClick(this@MovieAdapter, book, position) }
        }
    }
}

/** The picker's languages, each named in [uiLanguage] (the app's language), the selected one ticked. */
class ContentLanguageAdapter(
    private val onClick: (ContentLanguageItem) -> Unit,
) : ListAdapter<ContentLanguageItem, ContentLanguageAdapter.LanguageViewHolder>(DIFF) {
    /**
     * Set this before submitting a list; changing it later does not redraw rows already bound.
     */
    var uiLanguage: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(VideoBookLanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) = holder.bind(getItem(position))

    inner class LanguageViewHolder(private val binding: VideoBookLanguageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContentLanguageItem) {
            val locale = Locale.forLanguageTag(item.code)
            // The multilingual entry shows its own name. Any other code is named in uiLanguage, or
            // in its own language when uiLanguage is null; e.g. "de" gives "German" with
            // uiLanguage "en" and "Deutsch" without it.
            binding.languageText.text =
                if (item.code.equals("multilingual", true)) item.name
                else locale.getDisplayName(uiLanguage?.let { Locale.forLanguageTag(it) } ?: locale)
            binding.tick.visibility = if (item.isSelected) android.view.View.VISIBLE else android.view.View.INVISIBLE
            binding.root.setOnClickListener {
                // The tick moves to the picked language at once.
                submitList(currentList.map { it.copy(isSelected = it.code == item.code) })
                // onClick gets the item as it was bound, with its isSelected value from before the
                // tap.
                onClick(item)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContentLanguageItem>() {
            override fun areItemsTheSame(oldItem: ContentLanguageItem, newItem: ContentLanguageItem) = oldItem.code == newItem.code

            override fun areContentsTheSame(oldItem: ContentLanguageItem, newItem: ContentLanguageItem) = oldItem == newItem
        }
    }
}

/**
 * The saved words: each word with its translation (a progress while it is being translated), speak,
 * learned (marks a word to learn learned, and a learned one to learn again) and remove.
 */
class SavedWordAdapter(
    private val onSaveClicked: (SavedWord) -> Unit,
    private val onSpeakClicked: (SavedWord) -> Unit,
    private val onCancelClicked: (SavedWord) -> Unit,
) : ListAdapter<SavedWord, SavedWordAdapter.WordViewHolder>(DIFF) {
    /**
     * Both are keyed by the word's text rather than its id, and they are kept for the adapter's
     * life whatever lists are submitted.
     */
    private val translations = mutableMapOf<String, String?>()
    private val loading = mutableSetOf<String>()

    fun setLoading(word: String) {
        loading += word
        notifyWord(word)
    }

    fun setTranslation(word: String, translation: String?) {
        loading -= word
        // A null translation ends the loading and lets the row fall back to the word's own
        // translation.
        translations[word] = translation
        notifyWord(word)
    }

    private fun notifyWord(word: String) {
        // Only the first row whose word matches is redrawn. A word that is not in the list changes
        // state but redraws nothing.
        val index = currentList.indexOfFirst { it.word == word }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WordViewHolder(VideoBookWordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) = holder.bind(getItem(position))

    inner class WordViewHolder(private val binding: VideoBookWordItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SavedWord) {
            binding.wordText.text = item.word
            binding.translatedText.text = translations[item.word] ?: item.translation
            binding.progress.isVisible = item.word in loading
            binding.saveButton.isSelected = item.learned
            binding.soundButton.setOnClickListener { onSpeakClicked(item) }
            // Sends a copy with learned flipped; the button's state changes only when a new list
            // arrives.
            binding.saveButton.setOnClickListener { onSaveClicked(item.copy(learned = !item.learned)) }
            binding.deleteButton.setOnClickListener { onCancelClicked(item) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<SavedWord>() {
            override fun areItemsTheSame(oldItem: SavedWord, newItem: SavedWord) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SavedWord, newItem: SavedWord) = oldItem == newItem
        }
    }
}
