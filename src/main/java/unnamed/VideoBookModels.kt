/*
 * Defines the video book's data: feed items with a mutable download state, saved words, the
 * per-pair movie cache and the pickers' languages. A feed movie starts Idle, while a stored row
 * converted by toLanguageVideoBook starts Success, so lists built from either source show the
 * right mark. VideoListItem carries a DiffUtil callback that matches rows by id and redraws a row
 * when any field differs.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * The video book's download state of one item (movie, video or song), by its id. One sealed type
 * for what the screens named ItemStatus, DownloadStatus and DownloadState.
 */
sealed interface ItemStatus {
    /**
     * Every state carries the item's id, so an update can be matched to its row whatever the
     * state.
     */
    val id: Int

    /** Not downloaded, nothing running. */
    data class Idle(override val id: Int) : ItemStatus

    /** A download (or the translation model it needs first) is running. */
    data class InProgress(override val id: Int) : ItemStatus

    /** Downloaded: the files are in the app's storage and the row in the book table. */
    data class Success(override val id: Int) : ItemStatus

    data class Error(override val id: Int) : ItemStatus

    data class Cancelled(override val id: Int) : ItemStatus
}

/** A movie of the movie feed (text, video and cover urls), or a downloaded one read back from the table. */
data class LanguageVideoBook(
    val id: Int,
    val title: String?,
    val textPath: String?,
    var videoPath: String?,
    val imgUrl: String?,
    val language: String,
    val languages: List<String>?,
) {
    /** Where this movie stands; the list marks the downloaded ones (MediaRepository.loadSongs). */
    var status: ItemStatus = ItemStatus.Idle(id)
}

/** A video or a song of its feed: its title and the url of its mp4, in the feed's [language]. */
data class VideoListItem(
    val id: Int,
    val title: String?,
    val videoPath: String?,
    val language: String,
    val languages: List<String>?,
) {
    companion object {
        @JvmStatic
        val diffCallback = object : DiffUtil.ItemCallback<VideoListItem>() {
            // The same id means the same row, so DiffUtil updates or moves it instead of removing
            // and inserting it.
            override fun areItemsTheSame(oldItem: VideoListItem, newItem: VideoListItem) = oldItem.id == newItem.id

            // Data-class equality compares every constructor field, the languages list included.
            override fun areContentsTheSame(oldItem: VideoListItem, newItem: VideoListItem) = oldItem == newItem
        }
    }
}

/** A saved word of the video book (a word_table row): the word, its translation, its language. */
data class SavedWord(
    val id: Int,
    val word: String,
    val translation: String,
    val language: String,
    val learned: Boolean = false,
)

/** What saving a book row did. */
enum class SaveResult { Inserted, Updated, Failed }

/** The last movie list loaded: for the pair of languages [first] (source) and [second] (target). */
data class SongCacheEntry(val first: String, val second: String, val songs: List<LanguageVideoBook>)

/** Holds the last movie list (MediaRepository.loadSongs), so the same pair is not fetched again. */
class SongCache {
    /**
     * Null until the first load, then replaced whole on each load, so only one language pair is
     * kept.
     */
    var value: SongCacheEntry? = null
}

/** A downloaded movie row as a list item (used when the feed can't be had), marked downloaded. */
fun LocalVideoBookModel.toLanguageVideoBook(language: String): LanguageVideoBook =
    LanguageVideoBook(bookId, title, textPath, videoPath, imgPath, language, null).also {
        // Marked Success because the row stands for a downloaded movie; languages is null because
        // a stored row has no feed list.
        it.status = ItemStatus.Success(bookId)
    }

/** A content language of the video book's pickers: its position, its name and its code. */
data class ContentLanguageItem(
    val index: Int,
    val name: String,
    val code: String,
    var isSelected: Boolean = false,
) {
    companion object {
        /**
         * Built on first use and kept for the life of the process, so a later change to the
         * catalog is not seen; positions follow the catalog's order.
         */
        private val defaults by lazy {
            // displayLanguage uses the device's default locale at first use, so the names stay in
            // that language even if the locale changes later.
            Settings2.LanguageCatalog().getSupportedLanguages().mapIndexed { index, locale ->
                ContentLanguageItem(index, locale.displayLanguage, locale.language)
            }
        }

        /** The app's languages, for when a feed's languages can't be had. */
        fun defaultLanguages(): List<ContentLanguageItem> = defaults
    }
}
