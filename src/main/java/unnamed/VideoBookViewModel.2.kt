package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.helper.ads.library.core.utils.ConfigKeys
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoBookViewModel(val app: Application) : AndroidViewModel(app) {

    private val translationRepository: MediaRepository by lazy {
        MediaRepository(app)
    }
    private val wordSaver: WordSaver by lazy {
        WordSaver(app)
    }
    private val wordRemover: WordRemover by lazy {
        WordRemover(app)
    }
    private val clipRepository: ClipRepository by lazy {
        ClipRepository(app)
    }
    private val bookRepository: BookRepository by lazy {
        BookRepository(app)
    }

    lateinit var configKeys: ConfigKeys

    var ready = true

    private val targetLanguage = MutableStateFlow<String?>(null)
    private val targetLanguageState: StateFlow<String?> = targetLanguage.asStateFlow()

    private val sourceLanguage = MutableStateFlow<String?>(null)

    private val wordState = MutableLiveData<WordState>()
    private val progressData = MutableLiveData<Int>()

    private val playbackSpeedTrigger = MutableStateFlow(1.0f)
    private val playbackSpeedTriggerFlow: StateFlow<Float> = playbackSpeedTrigger.asStateFlow()

    private val subtitleTrigger = MutableStateFlow<Pair<String, Int>?>(null)
    private val subtitleTriggerFlow: StateFlow<Pair<String, Int>?> = subtitleTrigger.asStateFlow()

    /**
     * Emits the current pair at once, nulls included, and again whenever either language changes.
     */
    private val combined: Flow<Pair<String?, String?>> =
        combine(sourceLanguage, targetLanguage) { source, target -> source to target }

    private val translationResult = MutableLiveData<Result<Any>>()
    private val contentResult = MutableLiveData<Result<Any>?>()
    private val videoResult = MutableLiveData<Result<Any>?>()
    private val pendingState = MutableStateFlow<Any?>(null)
    private val speechState = MutableLiveData<Any?>(null)
    private val videos = MutableLiveData<Result<Any>>()

    /**
     * Videos and songs start in "en" until a language is selected.
     */
    private val videoLanguage = MutableStateFlow("en")
    private val videoLanguageState: StateFlow<String> = videoLanguage.asStateFlow()

    private val songs = MutableLiveData<Result<Any>>()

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
    fun getWordState() = wordState
    fun getVideos() = videos
    fun getVideoResult() = videoResult

    private fun toLanguageItems(codes: List<String>): List<LanguageItem> =
        codes.mapIndexed { index, code ->
            val name = if (code.equals("multilingual", ignoreCase = true)) {
                app.getString(R.string.video_book_module_multilingual)
            } else {
                // Named in the device's default locale, e.g. "de" gives "German" on an English
                // device; index is the position in codes.
                Locale.forLanguageTag(code).displayLanguage
            }
            LanguageItem(index, name, code)
        }

    fun translate(request: TranslationRequest, settings: TranslationSettings): Job = viewModelScope.launch {
        val source = sourceLanguage.first()
        val target = targetLanguage.first()
        // Source is checked before target, so with both unset only the source error is posted.
        if (source == null) {
            wordState.postValue(WordState.Error(app.getString(R.string.video_book_module_source_language_invalid)))
            return@launch
        }
        if (target == null) {
            wordState.postValue(WordState.Error(app.getString(R.string.video_book_module_target_language_invalid)))
            return@launch
        }
        WordRepository.translateWord(target, source, request, settings).collect { state ->
            wordState.postValue(state)
        }
    }

    fun clearContentResult() {
        // Sets the value directly, so this must be called on the main thread.
        contentResult.value = null
    }

    fun emitPlayback(path: String, speed: Int): Job = viewModelScope.launch {
        // StateFlow drops a value equal to the current one, so repeating the same path and speed
        // does not notify collectors until clearSubtitleTrigger resets it.
        subtitleTrigger.emit(path to speed)
    }

    fun clearSubtitleTrigger(): Job = viewModelScope.launch {
        subtitleTrigger.emit(null)
    }

    fun updateSavedWord(word: SavedWord): Job = viewModelScope.launch {
        wordSaver.update(word)
    }

    fun clearVideoResult() {
        videoResult.value = null
    }

    fun emitPlaybackSpeed(speed: Float): Job = viewModelScope.launch {
        // An equal speed is dropped by StateFlow and does not notify collectors again.
        playbackSpeedTrigger.emit(speed)
    }

    fun removeSavedWord(word: SavedWord): Job = viewModelScope.launch {
        wordRemover.remove(word.id)
    }

    // Removes the word if it is already saved for the target language, otherwise saves it
    fun toggleSavedWord(word: String?, translation: String?) {
        if (word != null && translation != null) {
            viewModelScope.launch {
                // Requires a selected target language; the !! throws when it is null. When word or
                // translation is null, nothing is saved or removed.
                val existing = translationRepository.findSavedWord(word, targetLanguage.firstOrNull()!!)
                if (existing != null) {
                    wordRemover.remove(existing.id)
                    return@launch
                }
                val language = targetLanguage.firstOrNull()!!
                // Id 0 is passed for a new word.
                wordSaver.insert(SavedWord(0, word, translation, language))
            }
        }
    }

    fun loadSongs(language: String = songLanguage.value): Job = viewModelScope.launch(Dispatchers.IO) {
        val result = clipRepository.fetchSongs(language)
        songs.postValue(result)
    }

    fun loadVideos(language: String = videoLanguage.value): Job = viewModelScope.launch(Dispatchers.IO) {
        val result = clipRepository.fetchVideos(language)
        videos.postValue(result)
    }

    fun loadContent(id: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // postValue delivers only the last value posted before the main thread runs, so observers
        // may never see this null if the fetch returns quickly.
        contentResult.postValue(null)
        val result = clipRepository.fetchContent(id)
        contentResult.postValue(result)
    }

    fun translateContent(): Job = viewModelScope.launch(Dispatchers.IO) {
        // With either language unset, no result is posted and the observers keep the previous
        // value.
        val target = targetLanguage.firstOrNull() ?: return@launch
        val source = sourceLanguage.firstOrNull() ?: return@launch
        // progressData is handed over to receive progress updates while the content is translated.
        val result = clipRepository.translateContent(source, target, progressData)
        translationResult.postValue(result)
    }

    fun observeSavedWords(): Flow<List<String>> =
        translationRepository.observeSavedWords().map { words -> words.map { it.word } }

    // Looks the book up in the source/target list first, then in the video list
    suspend fun getLocalBook(id: Int): VideoListItem? = withContext(Dispatchers.IO) {
        try {
            val source = sourceLanguage.first() ?: return@withContext null
            val target = targetLanguage.first() ?: return@withContext null
            val books = clipRepository.fetchList(source, target)
            // Falls back to the video list in the current video language; any exception is logged
            // and gives null.
            books.firstOrNull { it.id == id }
                ?: clipRepository.fetchList("video_list", videoLanguage.value).firstOrNull { it.id == id }
        } catch (e: Exception) {
            Log.e("ViewModel", "getLocalBook hatas\u0131: " + e.message, e)
            null
        }
    }

    suspend fun getSong(id: Int, language: String): VideoListItem? = withContext(Dispatchers.IO) {
        try {
            clipRepository.fetchList("song_list", language).firstOrNull { it.id == id }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getVideo(id: Int, language: String): VideoListItem? = withContext(Dispatchers.IO) {
        try {
            clipRepository.fetchList("video_list", language).firstOrNull { it.id == id }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getAppLanguages(): List<LanguageItem> = withContext(Dispatchers.IO) {
        // Only a failed or null fetch uses the default catalog; an empty list yields no items.
        clipRepository.fetchAppLanguages().getOrNull()?.let { toLanguageItems(it) }
            ?: LanguageCatalog.defaultLanguages()
    }

    suspend fun getBookLanguages(): List<LanguageItem> = withContext(Dispatchers.IO) {
        clipRepository.fetchBookLanguages().getOrNull()?.let { toLanguageItems(it) }
            ?: LanguageCatalog.defaultLanguages()
    }

    suspend fun getSourceLanguage(): String? = withContext(Dispatchers.IO) {
        sourceLanguage.first()
    }

    suspend fun getTargetLanguage(): String? = withContext(Dispatchers.IO) {
        targetLanguage.first()
    }

    suspend fun getVideoLanguages(): List<LanguageItem> = withContext(Dispatchers.IO) {
        clipRepository.fetchVideoLanguages().getOrNull()?.let { toLanguageItems(it) }
            ?: LanguageCatalog.defaultLanguages()
    }

    fun prepareVideo(source: String): Job = viewModelScope.launch(Dispatchers.IO) {
        // Same as in loadContent: this null may be overwritten before any observer sees it.
        videoResult.postValue(null)
        val result = clipRepository.downloadVideo(source, createTempVideoFile())
        videoResult.postValue(result)
    }

    override fun onCleared() {
        // Resets the selection flag on the catalog's default items when this ViewModel is cleared.
        LanguageCatalog.defaultLanguages().filter { it.isSelected }.forEach { it.isSelected = false }
        super.onCleared()
    }

    // Deletes earlier temp videos in the cache before creating a new file name
    private fun createTempVideoFile(): File {
        // Removes every earlier temp_video_*.mp4 in the cache, so only the newest download is
        // kept; a null listing (unreadable directory) skips the cleanup.
        app.cacheDir.listFiles { _, name -> name.startsWith("temp_video_") && name.endsWith(".mp4") }
            ?.forEach { it.delete() }
        // The name is unique per millisecond, so two calls in the same millisecond get the same
        // path.
        return File(app.cacheDir, "temp_video_" + System.currentTimeMillis() + ".mp4")
    }

    /**
     * stateIn suspends until the first value, which is Loading unless the flow fails first; with
     * no source or target it sends Unavailable and closes.
     */
    suspend fun observeWordResult(item: WordItem): StateFlow<WordResult> = callbackFlow<WordResult> {
        val target = getTargetLanguage()
        trySend(WordResult.Loading(item.word))
        val source = getSourceLanguage()
        if (!target.isNullOrEmpty() && !source.isNullOrEmpty()) {
            WordRepository.observeWord(source, target).collect { state ->
                trySend(WordResult.Ready(item.word, state))
            }
        } else {
            trySend(WordResult.Unavailable(item.word))
            close()
        }
        // Keeps the channel open after collect returns, until the StateFlow's collection in
        // viewModelScope ends.
        awaitClose()
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope)

    suspend fun observeEntry(entry: MediaEntry): StateFlow<Any?> = callbackFlow<Any?> {
        // The returned StateFlow is created only once the repository emits its first entry.
        bookRepository.observeEntry(entry).collect { trySend(it) }
        awaitClose()
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope)

    suspend fun observeEntryTranslation(entry: MediaEntry): StateFlow<Any?> = callbackFlow<Any?> {
        bookRepository.observeEntryTranslation(entry).collect { trySend(it) }
        awaitClose()
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope)

    fun selectSongLanguage(language: String): Job = viewModelScope.launch {
        songLanguage.emit(language)
        // The language is passed explicitly, so loading does not depend on when songLanguage.value
        // is read.
        loadSongs(language)
    }

    fun selectVideoLanguage(language: String): Job = viewModelScope.launch {
        videoLanguage.emit(language)
        loadVideos(language)
    }

    fun selectSourceLanguage(language: String): Job = viewModelScope.launch {
        sourceLanguage.emit(language)
    }

    fun selectTargetLanguage(language: String): Job = viewModelScope.launch {
        targetLanguage.emit(language)
        // The video language follows the target language, but the video list is not reloaded here.
        videoLanguage.emit(language)
    }

    fun onSpeechEvent(event: SpeechEvent): Job = viewModelScope.launch {
        SpeechEvents.handle(speechState.value)
    }

    interface SpeechEvent {
        data class OnSpeak(val utterance: String?, val start: Int, val end: Int) : SpeechEvent

        object OnStart : SpeechEvent

        object OnDone : SpeechEvent

        object OnError : SpeechEvent
    }
}
