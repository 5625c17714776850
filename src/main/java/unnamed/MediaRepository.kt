package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Central repository for video media access.
 *
 * Delegates to:
 * - LocalDataSource
 * - MediaListLoader
 */
class MediaRepository(private val context: Context) {

    /**
     * Built on first use, so a repository that is never called opens no data source.
     */
    private val localDataSource: LocalDataSource by lazy {
        LocalDataSource(context)
    }

    private val remoteDataSource: MediaListLoader by lazy {
        MediaListLoader(context)
    }

    /** Fetches a URL; a missing or failed result becomes a failure with the original message. */
    suspend fun fetchUrl(fallback: String): Result<String> = withContext(Dispatchers.IO) {
        // Only the message of a failure is kept, and its exception type is lost. A success holding
        // null becomes a failure with an empty message.
        val result = localDataSource.fetchUrl(fallback)
        if (result.isSuccess) {
            val mediaMap = result.getOrNull()
                ?: return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
            return@withContext Result.success(mediaMap)
        }
        Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
    }

    /** Clears all items. */
    suspend fun clearAll() = withContext(Dispatchers.IO) {
        localDataSource.clearAll()
    }

    suspend fun saveItem(name: String, path: String) = withContext(Dispatchers.IO) {
        remoteDataSource.fetchMediaList(name, path)
    }

    /** Fetches all items. */
    suspend fun fetchAll() = withContext(Dispatchers.IO) {
        localDataSource.fetchAll()
    }

    /** Removes the item with the given index. */
    suspend fun removeItem(index: String) = withContext(Dispatchers.IO) {
        localDataSource.removeItem(index)
    }

    suspend fun getPlaylist(destFolder: String): Result<List<LanguageVideoBook>> = withContext(Dispatchers.IO) {
        val result = localDataSource.getPlaylist(destFolder)
        if (result.isSuccess) {
            val playlists = result.getOrNull()
                ?: return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
            return@withContext Result.success(playlists)
        }

        return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
    }

    suspend fun refreshAll() = withContext(Dispatchers.IO) {
        localDataSource.refreshAll()
    }

    suspend fun deleteItem(index: String) = withContext(Dispatchers.IO) {
        localDataSource.deleteItem(index)
    }

    /** Uploads a local file to the given URL. */
    suspend fun uploadFile(url: String, file: File): Result<String> = withContext(Dispatchers.IO) {
        val result = localDataSource.uploadFile(url, file)
        if (result.isSuccess) {
            val uploaded = result.getOrNull()
                ?: return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
            Result.success(uploaded)
        } else {
            Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
        }
    }

    /**
     * Loads video books for a given remote URL and subfolder.
     *
     * Songs come from [SongCache] when its URL and subfolder match; otherwise the playlist is
     * fetched and the cache is updated. If fetching fails, the downloaded items are returned
     * instead when there are any.
     */
    suspend fun loadSongs(
        remoteUrl: String,
        subfolder: String,
        cache: SongCache
    ): Result<List<LanguageVideoBook>> = withContext(Dispatchers.IO) {

        // The remote list is always loaded first
        val allRemoteResults = async { remoteDataSource.fetchMediaList(remoteUrl, subfolder) }.await()

        // ── Resolve song items (cache or playlist) ──────────────────────────
        // Same URL + folder → return cached data; otherwise load the playlist.
        var lang: Result<List<LanguageVideoBook>> = run {
            // A cache hit needs non-null songs plus the same URL and subfolder. The remote list
            // above is fetched even on a hit.
            return@run if (cache.value?.songs != null && cache.value?.first == remoteUrl && cache.value?.second == subfolder) {
                Result.success(cache.value?.songs!!)
            } else {
                // Awaited right away, so this runs after the remote fetch, not alongside it.
                async { getPlaylist(subfolder) }.await()
            }
        }

        if (lang.isFailure) {
            // Loading failed — fall back to the downloaded items, if any
            val downloadedMaps = allRemoteResults.filter { it.sourceLangCode != "video_list" && it.sourceLangCode != "song_list" }
            // With no downloaded items, the original playlist failure is returned unchanged.
            if (downloadedMaps.isNotEmpty()) {
                lang = Result.success(downloadedMaps.map { it.toLanguageVideoBook(subfolder) })
            }
        } else {
            val freshSongs = lang.getOrNull() ?: return@withContext lang
            // Update cache with fresh songs only if they actually changed
            if (!(cache.value?.songs == freshSongs &&
                        cache.value?.first == remoteUrl &&
                        cache.value?.second == subfolder
                    )) {
                // List equality compares elements, so an equal list from a new fetch leaves the
                // cache as it is.
                cache.value = SongCacheEntry(remoteUrl, subfolder, freshSongs)
            }

            val downloadedMaps = allRemoteResults.filter { it.sourceLangCode != "video_list" && it.sourceLangCode != "song_list" }

            // ── Populate videoPath for each book by matching against the downloaded items ──
            val downloadMap = downloadedMaps.associateBy { it.bookId }

            // Items are changed in place. The cache holds the same list, so cached songs get these
            // values too. Unmatched items keep their previous status and videoPath.
            freshSongs.forEach { item ->
                downloadMap[item.id]?.let { localBook ->
                    item.status = ItemStatus.Available(item.id)
                    item.videoPath = localBook.videoPath
                }
            }

            lang = Result.success(freshSongs)
        }

        return@withContext lang
    }
}
