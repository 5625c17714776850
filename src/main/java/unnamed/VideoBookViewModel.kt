/*
 * Backs the language video book screens by keeping the chosen source, target, video and song
 * languages in state flows. Loaders call the repository on the IO dispatcher and post each Result
 * into LiveData that the views observe. Picking a video or song language stores it and then
 * reloads that feed, and picking a target language also sets the video language. A book download
 * is a callbackFlow that first collects the translation model status from WordRepository and then
 * lets BookDownloadAction save the cover, text, video and book row. Video and song downloads go
 * through downloadClip, and every temp video name made in the process is kept in a shared set so
 * later cleanups leave it alone.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.helper.ads.library.core.utils.ConfigKeys
import java.io.File
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.R
import lib.module.languagevideobook.data.BookSaver
import lib.module.languagevideobook.data.WordRemover
import lib.module.languagevideobook.data.WordSaver
import lib.module.languagevideobook.data.createBookEntity
import unnamed.MediaFiles.ImageSaver
import unnamed.MediaFiles.TextSaver
import unnamed.MediaFiles.VideoSaver

/**
 * An AndroidViewModel, so the Application is at hand for string resources, the cache directory and
 * the savers; its coroutines run in viewModelScope.
 */
class VideoBookViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Built from the Application on first use; clipRepository below returns this same instance.
     */
    private val translationRepository: MediaRepository by lazy {
        MediaRepository(app)
    }
    private val wordSaver: WordSaver by lazy {
        WordSaver(app)
    }
    private val wordRemover: WordRemover by lazy {
        WordRemover(app)
    }
    /**
     * Reading this also creates translationRepository, and both names then refer to one
     * MediaRepository object.
     */
    private val clipRepository: MediaRepository by lazy {
        translationRepository
    }
    private val mediaListLoader: MediaListLoader by lazy {
        MediaListLoader(app)
    }
    private val bookSaver: BookSaver by lazy {
        BookSaver(app)
    }

    /**
     * Being lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configKeys: ConfigKeys

    var ready = true

    /**
     * Stays null until selectTargetLanguage runs; toggleSavedWord, translateContent, savedBooks,
     * getLocalBook and downloadMovie all stop early while it is null.
     */
    private val targetLanguage = MutableStateFlow<String?>(null)
    private val targetLanguageState: StateFlow<String?> = targetLanguage.asStateFlow()

    /**
     * Has no public state flow of its own; callers see it through getCombined or
     * getSourceLanguage.
     */
    private val sourceLanguage = MutableStateFlow<String?>(null)

    /** The last movie list, handed to loadSongs so the same pair of languages is not fetched again. */
    private val songCache = SongCache()

    /**
     * Starts at 1.0. A StateFlow skips an emit equal to its current value, so sending the same
     * speed twice notifies collectors only once.
     */
    private val playbackSpeedTrigger = MutableStateFlow(1.0f)
    private val playbackSpeedTriggerFlow: StateFlow<Float> = playbackSpeedTrigger.asStateFlow()

    /**
     * Holds a path and speed pair, or null after clearSubtitleTrigger; as with any StateFlow, an
     * equal pair emitted again is not delivered again.
     */
    private val subtitleTrigger = MutableStateFlow<Pair<String, Int>?>(null)
    private val subtitleTriggerFlow: StateFlow<Pair<String, Int>?> = subtitleTrigger.asStateFlow()

    /**
     * Emits a fresh pair whenever either language changes, starting with (null, null), so
     * collectors must handle missing codes.
     */
    private val combined: Flow<Pair<String?, String?>> =
        combine(sourceLanguage, targetLanguage) { source, target -> source to target }

    /**
     * Written only with postValue from IO coroutines, so observers get the value on the main
     * thread.
     */
    private val translationResult = MutableLiveData<Result<List<LanguageVideoBook>>>()
    /**
     * Null means no content yet, and loadContent posts null before fetching so text from an
     * earlier id is not shown.
     */
    private val contentResult = MutableLiveData<Result<String>?>()
    private val videoResult = MutableLiveData<Result<String>?>()
    private val pendingState = MutableStateFlow<Any?>(null)
    private val speechState = MutableLiveData<Any?>(null)
    private val videos = MutableLiveData<Result<List<VideoListItem>>>()

    /**
     * Defaults to English and is overwritten each time a target language is chosen.
     */
    private val videoLanguage = MutableStateFlow("en")
    private val videoLanguageState: StateFlow<String> = videoLanguage.asStateFlow()

    private val songs = MutableLiveData<Result<List<VideoListItem>>>()

    /**
     * Defaults to English and changes only through selectSongLanguage.
     */
    private val songLanguage = MutableStateFlow("en")
    private val songLanguageState: StateFlow<String> = songLanguage.asStateFlow()

    // Getters
    fun getCombined() = combined
    fun getTranslationResult() = translationResult
    fun getContentResult() = contentResult
    fun getSubtitleTrigger() = subtitleTriggerFlow
    fun getSongLanguage() = songLanguageState
    fun getVideoLanguage() = videoLanguageState
    fun getSongs() = songs
    fun getSpeechState() = speechState
    fun getPlaybackSpeed() = playbackSpeedTriggerFlow
    fun getTargetLanguageState() = targetLanguageState
    fun getVideos() = videos
    fun getVideoResult() = videoResult

    /**
     * Gives each item its list position as id. The code multilingual, in any case, gets the
     * resource string, and other codes get their display name in the default locale, e.g. [en, de]
     * gives (0, English, en) and (1, German, de) on an English device.
     */
    private fun toLanguageItems(codes: List<String>): List<ContentLanguageItem> =
        codes.mapIndexed { index, code ->
            val name = if (code.equals("multilingual", ignoreCase = true)) {
                app.getString(R.string.video_book_module_multilingual)
            } else {
                Locale.forLanguageTag(code).displayLanguage
            }
            ContentLanguageItem(index, name, code)
        }

    fun clearContentResult() {
        // Uses setValue, so this must be called on the main thread.
        contentResult.value = null
    }

    /**
     * The pair replaces any earlier pair in subtitleTriggerFlow; the returned Job lets the caller
     * wait for the emit.
     */
    fun emitPlayback(path: String, speed: Int): Job = viewModelScope.launch {
        subtitleTrigger.emit(path to speed)
    }

    fun clearSubtitleTrigger(): Job = viewModelScope.launch {
        subtitleTrigger.emit(null)
    }

    fun updateSavedWord(word: SavedWord): Job = viewModelScope.launch {
        wordSaver.update(word)
    }

    fun clearVideoResult() {
        // Uses setValue, so this must be called on the main thread.
        videoResult.value = null
    }

    fun emitPlaybackSpeed(speed: Float): Job = viewModelScope.launch {
        playbackSpeedTrigger.emit(speed)
    }

    fun removeSavedWord(word: SavedWord): Job = viewModelScope.launch {
        wordRemover.remove(word.id)
    }

    // Removes the word if it is already saved for the target language, otherwise saves it
    fun toggleSavedWord(word: String?, translation: String?) {
        // A null word or translation makes the call do nothing, and no coroutine is started.
        if (word != null && translation != null) {
            viewModelScope.launch {
                // Needs a selected target language: without one, nothing is saved or removed, as when
                // word or translation is null.
                val language = targetLanguage.firstOrNull() ?: return@launch
                // The lookup uses word and language together, so the same word is toggled
                // separately for each target language.
                val existing = translationRepository.findSavedWord(word, language)
                if (existing != null) {
                    wordRemover.remove(existing.id)
                    return@launch
                }
                // The row carries the current target language, so the lookup above finds it on the
                // next toggle and removes it.
                wordSaver.insert(SavedWord(0, word, translation, language))
            }
        }
    }

    /**
     * The default argument is read when the call is made. The result, success or failure, replaces
     * the songs value.
     */
    fun loadSongs(language: String = songLanguage.value): Job = viewModelScope.launch(Dispatchers.IO) {
        val result = clipRepository.fetchSongs(language)
        songs.postValue(result)
    }

    /**
     * Same pattern as loadSongs, but for the videos feed in the current video language.
     */
    fun loadVideos(language: String = videoLanguage.value): Job = viewModelScope.launch(Dispatchers.IO) {
        val result = clipRepository.fetchVideos(language)
        videos.postValue(result)
    }

    fun loadContent(id: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // Posting null and then the result both go through postValue, and LiveData may deliver
        // only the later one if both arrive before the main thread runs.
        contentResult.postValue(null)
        val result = clipRepository.fetchUrl(id)
        contentResult.postValue(result)
    }

    fun translateContent(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Nothing is posted unless both languages are set.
        val target = targetLanguage.firstOrNull() ?: return@launch
        val source = sourceLanguage.firstOrNull() ?: return@launch
        // The movies of the target language, the downloaded ones marked; songCache keeps the list
        // of the last pair.
        val result = clipRepository.loadSongs(source, target, songCache)
        translationResult.postValue(result)
    }

    /** The saved words in the order they were saved. */
    fun observeSavedWords(): Flow<List<SavedWord>> =
        SortedFlow(translationRepository.observeSavedWords())

    /** The downloaded movies of the current languages (the book table's rows). */
    val savedBooks: Flow<List<LocalVideoBookModel>> = flow {
        // Reads each language once and emits one list. If either is null the flow completes with
        // no emission, and later language changes have no effect until it is collected again.
        val source = sourceLanguage.first() ?: return@flow
        val target = targetLanguage.first() ?: return@flow
        emit(mediaListLoader.fetchMediaList(source, target))
    }.flowOn(Dispatchers.IO)

    // Looks the book up in the source/target list first, then in the video list
    suspend fun getLocalBook(id: Int): LocalVideoBookModel? = withContext(Dispatchers.IO) {
        // An exception from either lookup is logged and turned into null, so a missing book and a
        // failed fetch look the same to the caller.
        try {
            val source = sourceLanguage.first() ?: return@withContext null
            val target = targetLanguage.first() ?: return@withContext null
            val books = clipRepository.fetchList(source, target)
            // The fallback searches video_list in the current video language, so an id that is
            // absent from the source and target list but present among the videos is still found.
            books.firstOrNull { it.bookId == id }
                ?: clipRepository.fetchList("video_list", videoLanguage.value).firstOrNull { it.bookId == id }
        } catch (e: Exception) {
            Log.e("ViewModel", "getLocalBook hatas\u0131: " + e.message, e)
            null
        }
    }

    suspend fun getSong(id: Int, language: String): LocalVideoBookModel? = withContext(Dispatchers.IO) {
        // A failure gives null and is not logged.
        try {
            clipRepository.fetchList("song_list", language).firstOrNull { it.bookId == id }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getVideo(id: Int, language: String): LocalVideoBookModel? = withContext(Dispatchers.IO) {
        try {
            clipRepository.fetchList("video_list", language).firstOrNull { it.bookId == id }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getAppLanguages(): List<ContentLanguageItem> = withContext(Dispatchers.IO) {
        // A failed fetch falls back to the default items, but a successful empty list gives an
        // empty result.
        clipRepository.fetchAppLanguages().getOrNull()?.let { toLanguageItems(it) }
            ?: ContentLanguageItem.defaultLanguages()
    }

    suspend fun getBookLanguages(): List<ContentLanguageItem> = withContext(Dispatchers.IO) {
        // Same fallback as getAppLanguages, applied to the book language codes.
        clipRepository.fetchBookLanguages().getOrNull()?.let { toLanguageItems(it) }
            ?: ContentLanguageItem.defaultLanguages()
    }

    suspend fun getSourceLanguage(): String? = withContext(Dispatchers.IO) {
        // Returns the current value, which is null before a selection.
        sourceLanguage.first()
    }

    suspend fun getTargetLanguage(): String? = withContext(Dispatchers.IO) {
        targetLanguage.first()
    }

    suspend fun getVideoLanguages(): List<ContentLanguageItem> = withContext(Dispatchers.IO) {
        // Same fallback as getAppLanguages, applied to the video language codes.
        clipRepository.fetchVideoLanguages().getOrNull()?.let { toLanguageItems(it) }
            ?: ContentLanguageItem.defaultLanguages()
    }

    fun prepareVideo(source: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // Null is posted first so observers drop the previous result. The new temp file also
        // triggers cleanup of stale temp videos.
        videoResult.postValue(null)
        val result = clipRepository.uploadFile(source, createTempVideoFile())
        videoResult.postValue(result)
    }

    override fun onCleared() {
        // Clears isSelected on every item defaultLanguages returns that is still marked selected.
        ContentLanguageItem.defaultLanguages().filter { it.isSelected }.forEach { it.isSelected = false }
        super.onCleared()
    }

    // Deletes earlier temp videos in the cache before creating a new file name
    private fun createTempVideoFile(): File {
        // Removes every temp_video_*.mp4 in the cache left by an earlier process, so files of this
        // process are kept; a null listing (unreadable directory) skips the cleanup.
        app.cacheDir.listFiles { _, name -> name.startsWith("temp_video_") && name.endsWith(".mp4") && name !in tempVideoNames }
            ?.forEach { it.delete() }
        // Named temp_video_ followed by the current millisecond time and .mp4.
        val file = File(app.cacheDir, "temp_video_" + System.currentTimeMillis() + ".mp4")
        // Recorded before returning, so a cleanup started by another call skips this file while it
        // is in use.
        tempVideoNames.add(file.name)
        return file
    }

    private companion object {
        /**
         * Lives in the companion so the set lasts for the whole process across view model
         * instances, and it is synchronized because cleanups run on IO threads.
         */
        val tempVideoNames: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    }

    fun selectSongLanguage(language: String): Job = viewModelScope.launch {
        // The emit finishes before loadSongs starts. loadSongs launches its own job in
        // viewModelScope, which this Job does not wait for.
        songLanguage.emit(language)
        loadSongs(language)
    }

    fun selectVideoLanguage(language: String): Job = viewModelScope.launch {
        // Same order as selectSongLanguage: the state is stored first and then the videos are
        // reloaded in a separate job.
        videoLanguage.emit(language)
        loadVideos(language)
    }

    fun selectSourceLanguage(language: String): Job = viewModelScope.launch {
        // Does not reload anything, but collectors of getCombined receive the new pair.
        sourceLanguage.emit(language)
    }

    fun selectTargetLanguage(language: String): Job = viewModelScope.launch {
        // Moves the video language to the target as well, but unlike selectVideoLanguage it does
        // not reload the videos.
        targetLanguage.emit(language)
        videoLanguage.emit(language)
    }

    /** Publishes a speech event to the speech state that the activity observes. */
    fun onSpeechEvent(event: SpeechEvent): Job = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so setValue is allowed here.
        speechState.value = event
    }

    /**
     * Downloads a movie: the translation model of the languages first (WordRepository.fetchWord),
     * then BookDownloadAction (cover, text, optional video, then the book table).
     */
    fun downloadMovie(book: LanguageVideoBook): Flow<ItemStatus> = callbackFlow {
        // first() reads the current selection, and both languages must be set, or a single Error
        // is sent and the flow ends.
        val source = sourceLanguage.first()
        val target = targetLanguage.first()
        if (source == null || target == null) {
            send(ItemStatus.Error(book.id))
            close()
            return@callbackFlow
        }
        val action = BookDownloadAction(book, channel, source, target)
        // Each status from the model download goes to handleResult. Success starts the book
        // download, while Error or Cancelled closes the channel.
        WordRepository.fetchWord(source, target).collect { action.handleResult(it) }
        // Keeps the producer suspended until the channel is closed or the collector stops, as
        // callbackFlow requires.
        awaitClose()
    }.flowOn(Dispatchers.IO)

    /** Downloads a video of the videos feed (written like BookDownloadAction). */
    fun collectVideos(item: VideoListItem): Flow<ItemStatus> = downloadClip(item, "video_list", "video")

    /** Downloads a song of the songs feed (written like BookDownloadAction). */
    fun downloadSong(item: VideoListItem): Flow<ItemStatus> = downloadClip(item, "song_list", "song")

    /**
     * The mp4 into the cache, then into the files, then a book-table row whose source code is [kind]
     * and whose target code is the item's language; InProgress, then Success or Error.
     */
    private fun downloadClip(item: VideoListItem, kind: String, prefix: String): Flow<ItemStatus> = callbackFlow {
        // InProgress is always the first status sent.
        send(ItemStatus.InProgress(item.id))
        try {
            val url = item.videoPath
            val tempFile = createTempVideoFile()
            // A null or empty videoPath skips the download and is treated as a failure below, as
            // is a Result that holds no value.
            val downloaded = if (url.isNullOrEmpty()) null else clipRepository.uploadFile(url, tempFile).getOrNull()
            val video = LanguageVideoBook(item.id, item.title, null, item.videoPath, null, item.language, item.languages)
            val savedVideoPath = downloaded?.let { VideoSaver(getApplication()).saveVideo(video, tempFile, prefix) }
            if (savedVideoPath == null) {
                // On failure the temp file is deleted and one Error is sent.
                tempFile.delete()
                send(ItemStatus.Error(item.id))
            } else {
                // The row stores kind, video_list or song_list, as its source code, the same list
                // names getSong and getVideo pass to fetchList.
                val row = LocalVideoBookModel(0, item.id, item.title, null, kind, item.language, null, savedVideoPath, null)
                when (bookSaver.saveBook(row)) {
                    SaveResult.Inserted, SaveResult.Updated -> send(ItemStatus.Success(item.id))
                    SaveResult.Failed -> send(ItemStatus.Error(item.id))
                }
            }
        } catch (e: Exception) {
            Log.e("ViewModel", "Download hatas\u0131: ${e.message}", e)
            send(ItemStatus.Error(item.id))
        }
        // Closing after the single final status lets awaitClose return at once, so the flow
        // completes.
        close()
        awaitClose()
    }.flowOn(Dispatchers.IO)


    /**
     * An inner class, so it can use the view model's repository, savers and temp file helper; it
     * writes its statuses into the channel of downloadMovie.
     */
    inner class BookDownloadAction(private val book: LanguageVideoBook, private val channel: SendChannel<ItemStatus>, private val sourceLangCode: String, private val targetLangCode: String) {

        suspend fun handleResult(status: ItemStatus) {
            // InProgress is sent again with this book's id. Error and Cancelled are forwarded as
            // received and close the channel, and Idle is ignored.
            when (status) {
                is ItemStatus.Success -> downloadBook()
                is ItemStatus.InProgress -> channel.send(ItemStatus.InProgress(book.id))
                is ItemStatus.Error -> {
                    channel.send(status)
                    channel.close()
                }
                is ItemStatus.Cancelled -> {
                    channel.send(status)
                    channel.close()
                }
                is ItemStatus.Idle -> Unit
            }
        }

        private suspend fun downloadCover(): String? {
            // Without a cover url there is no cover path, and the book row then gets an empty
            // string.
            if (book.imgUrl.isNullOrEmpty()) return null

            val savedCoverPath = ImageSaver(getApplication()).saveImageAsync(book)
            // A failed cover save is only logged, and the download goes on.
            if (savedCoverPath == null) {
                Log.w("ViewModel", "Kapak resmi kaydedilemedi ama devam ediliyor")
            }
            return savedCoverPath
        }

        // The channel stays open after a successful save; it is closed only on failure.
        private suspend fun downloadBook() {
            var savedCoverPath: String? = null
            var savedTextPath: String? = null
            var savedVideoPath: String? = null
            var bookContent: String? = null

            try {
                // The steps run in the order cover, text, video, row, and only a missing or
                // unsaved text stops them early.
                savedCoverPath = downloadCover()

                if (!book.textPath.isNullOrEmpty()) {
                    bookContent = translationRepository.fetchUrl(book.textPath).getOrNull()
                }

                // Content is required. A missing text url or a failed fetch (getOrNull gives
                // null) reports Error and closes the channel before any video work.
                if (bookContent == null) {
                    Log.e("ViewModel", "Book content indirilemedi")
                    channel.send(ItemStatus.Error(book.id))
                    channel.close()
                    return
                } else {
                    val textSaver = TextSaver(getApplication())
                    savedTextPath = textSaver.saveText(book, bookContent)

                    if (savedTextPath == null) {
                        Log.e("ViewModel", "Text kaydedilemedi")
                        channel.send(ItemStatus.Error(book.id))
                        channel.close()
                        return
                    }
                }

                val videoUrl = book.videoPath
                if (!videoUrl.isNullOrEmpty()) {
                    // Each attempt gets its own temp file, and creating it also removes temp
                    // videos left by earlier processes.
                    val tempFile = createTempVideoFile()
                    val videoResult = translationRepository.uploadFile(videoUrl, tempFile)

                    if (videoResult.getOrNull() != null) {
                        val tempSize = tempFile.length()
                        val videoSaver = VideoSaver(getApplication())
                        // Saved with the movie prefix; a null path is only logged, and the book
                        // row is still written without a video.
                        savedVideoPath = videoSaver.saveVideo(book, tempFile, "movie")

                        if (savedVideoPath != null) {
                            Log.d("ViewModel", "Video kaydedildi: $savedVideoPath")
                        } else {
                            Log.w("ViewModel", "Video kaydedilemedi ama devam ediliyor")
                        }
                    } else {
                        Log.w("ViewModel", "Video indirilemedi ama devam ediliyor")
                        // A failed download deletes its temp file, and the book goes on without a
                        // video.
                        tempFile.delete()
                    }
                } else {
                    Log.d("ViewModel", "Video path bo\u015f, atlan\u0131yor")
                }

                // A missing cover or video becomes an empty string; the text path and content are
                // known to be non-null at this point.
                val info = createBookEntity(
                    book = book,
                    sourceLangCode = sourceLangCode,
                    targetLangCode = targetLangCode,
                    coverPath = savedCoverPath ?: "",
                    bookPath = savedTextPath,
                    videoPath = savedVideoPath ?: "",
                    bookContent = bookContent
                )

                val result = bookSaver.saveBook(info)

                when (result) {
                    SaveResult.Inserted, SaveResult.Updated -> {
                        channel.send(ItemStatus.Success(book.id))
                    }

                    SaveResult.Failed -> {
                        Log.e("ViewModel", "DB kay\u0131t hatas\u0131")
                        channel.send(ItemStatus.Error(book.id))
                    }
                }
            } catch (e: Exception) {
                // Any exception in the steps above ends the download with Error and closes the
                // channel.
                Log.e("ViewModel", "Download hatas\u0131: ${e.message}", e)
                channel.send(ItemStatus.Error(book.id))
                channel.close()
            }
        }
    }

    /**
     * Orders saved words by ascending id, and SortingEmitter uses it for every list.
     */
    class ItemHeightComparator : Comparator<SavedWord> {
        override fun compare(o1: SavedWord, o2: SavedWord): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    /**
     * Wraps the repository flow and sends each list on sorted, without changing when lists arrive
     * or how many there are.
     */
    inner class SortedFlow(private val source: Flow<List<SavedWord>>) : Flow<List<SavedWord>> {
        override suspend fun collect(collector: FlowCollector<List<SavedWord>>) {
            source.collect(SortingEmitter(collector))
        }

        private inner class SortingEmitter(private val downstream: FlowCollector<List<SavedWord>>) : FlowCollector<List<SavedWord>> {
            override suspend fun emit(value: List<SavedWord>) {
                // The result is a new list in ascending id (saving) order, e.g. ids [3, 1, 2]
                // become [1, 2, 3].
                downstream.emit(value.sortedWith(ItemHeightComparator()))
            }
        }
    }

    inner class PairNullCheck {
        /**
         * Returns true only when both values are non-null.
         */
        suspend fun validatePair(first: String?, second: String?): Boolean {
            return first != null && second != null
        }
    }

    /**
     * Values that onSpeechEvent posts into speechState: OnSpeak carries the spoken text with a
     * start and an end offset, and the objects mark start, done and error.
     */
    interface SpeechEvent {
        data class OnSpeak(val utterance: String?, val start: Int, val end: Int) : SpeechEvent

        object OnStart : SpeechEvent

        object OnDone : SpeechEvent

        object OnError : SpeechEvent
    }
}
