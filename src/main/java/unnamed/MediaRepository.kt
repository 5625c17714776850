package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.data.local.VideoBookDatabase
import lib.module.languagevideobook.data.remote.VideoBookRemote

/**
 * Central repository for video media access.
 *
 * Delegates to:
 * - LanguageVideoBookRepository (the feeds and their files)
 * - MediaListLoader (the downloaded rows of the book table)
 * - the word table (the saved words)
 */
class MediaRepository(private val context: Context) {

    /**
     * Built on first use, so a repository that is never called opens no data source.
     */
    private val localDataSource: LanguageVideoBookRepository by lazy {
        VideoBookRemote.createRepository(context)
    }

    private val remoteDataSource: MediaListLoader by lazy {
        MediaListLoader(context)
    }

    /** Fetches a URL; a missing or failed result becomes a failure with the original message. */
    suspend fun fetchUrl(fallback: String): Result<String> = withContext(Dispatchers.IO) {
        // Only the message of a failure is kept, and its exception type is lost. A success holding
        // null becomes a failure with an empty message.
        val result = localDataSource.fetchText(fallback)
        if (result.isSuccess) {
            val mediaMap = result.getOrNull()
                ?: return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
            return@withContext Result.success(mediaMap)
        }
        Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
    }

    /** The language codes of the movie feed. */
    suspend fun fetchAppLanguages() = withContext(Dispatchers.IO) {
        localDataSource.fetchListLanguages()
    }

    /** The downloaded rows of one kind ("video_list", "song_list", or a source language for movies) in a language. */
    suspend fun fetchList(name: String, path: String) = withContext(Dispatchers.IO) {
        remoteDataSource.fetchMediaList(name, path)
    }

    /** The language codes of the songs feed. */
    suspend fun fetchBookLanguages() = withContext(Dispatchers.IO) {
        localDataSource.fetchBookLanguages()
    }

    /** The songs feed in a language. */
    suspend fun fetchSongs(index: String) = withContext(Dispatchers.IO) {
        localDataSource.fetchVideos(index)
    }

    suspend fun getPlaylist(destFolder: String): Result<List<LanguageVideoBook>> = withContext(Dispatchers.IO) {
        val result = localDataSource.fetchLanguageVideoBooks(destFolder)
        if (result.isSuccess) {
            val playlists = result.getOrNull()
                ?: return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
            return@withContext Result.success(playlists)
        }

        return@withContext Result.failure(Exception(result.exceptionOrNull()?.message ?: ""))
    }

    /** The language codes of the videos feed. */
    suspend fun fetchVideoLanguages() = withContext(Dispatchers.IO) {
        localDataSource.fetchVideoLanguages()
    }

    /** The videos feed in a language. */
    suspend fun fetchVideos(index: String) = withContext(Dispatchers.IO) {
        localDataSource.fetchVideoList(index)
    }

    /** Downloads the file at the given URL into [file]; its path. */
    suspend fun uploadFile(url: String, file: File): Result<String> = withContext(Dispatchers.IO) {
        val result = localDataSource.downloadFile(url, file)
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
                    item.status = ItemStatus.Success(item.id)
                    item.videoPath = localBook.videoPath
                }
            }

            lang = Result.success(freshSongs)
        }

        return@withContext lang
    }

    private val wordDao by lazy { VideoBookDatabase.getInstance(context).wordDao() }

    /** The saved word [word] of [language], if it is saved. */
    suspend fun findSavedWord(word: String, language: String): SavedWord? = withContext(Dispatchers.IO) {
        wordDao.findWord(word, language)
    }

    /** The saved words, again after each change. */
    fun observeSavedWords(): Flow<List<SavedWord>> = wordDao.observeWords()
}
