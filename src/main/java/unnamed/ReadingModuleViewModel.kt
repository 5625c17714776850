package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.helper.ads.library.core.utils.ConfigKeys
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

class ReadingModuleViewModel(private val application: Application) : AndroidViewModel(application) {
    private val repository by lazy { TranslationRepository(application) }
    private val speechEngine by lazy { ReadingSpeechEngine(application) }
    private val timer by lazy { ServiceHolder(application) }
    /**
     * The client is built on first use and reads appKey only then, so setAppKey must be called
     * before any use of it.
     */
    private val apiClient by lazy { CacheRepository(application, appKey) }
    private val translator by lazy { MediaStatusChecker(application) }
    private var enabled = true
    private val sourceLanguage = MutableStateFlow<String?>(null)
    val sourceLanguageFlow = sourceLanguage.asStateFlow()
    private val targetLanguage = MutableStateFlow<String?>(null)
    val targetLanguageFlow = targetLanguage.asStateFlow()
    private val speechRate = MutableStateFlow<Float?>(1.0f)
    val speechRateFlow = speechRate.asStateFlow()
    private val speakRequest = MutableStateFlow<Pair<String, Int>?>(null)
    val speakRequestFlow = speakRequest.asStateFlow()
    private val voiceInput = MutableLiveData<VoiceInput?>(null)
    private val uiEvents = MutableStateFlow<ReadingEvent?>(null)
    private val readingState = MutableLiveData<ReadingModule.State>()
    private val lastRequest = MutableLiveData<Result<Any?>>()
    private val downloadProgress = MutableLiveData<Int>()
    private var appKey = "YOUR_APP_KEY"
    private var configKeys: ConfigKeys? = null

    /**
     * Emits true only once both a source and a target language have been chosen.
     */
    val languagePairFlow =
        combine(sourceLanguage, targetLanguage) { source, target -> source != null && target != null }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun isEnabled(): Boolean = enabled

    fun setConfigKeys(keys: ConfigKeys?) {
        configKeys = keys
    }

    fun setAppKey(key: String) {
        appKey = key
    }

    fun getConfigKeys(): ConfigKeys? = configKeys

    fun getApp(): Application = application

    fun getReadingState(): MutableLiveData<ReadingModule.State> = readingState

    fun getLastRequest(): MutableLiveData<Result<Any?>> = lastRequest

    fun getUiEvents(): MutableStateFlow<ReadingEvent?> = uiEvents

    fun getVoiceInput(): MutableLiveData<VoiceInput?> = voiceInput

    fun translateCurrent(): Job = viewModelScope.launch(Dispatchers.IO) {
        // On a StateFlow, firstOrNull returns the current value, so an unset language ends the
        // request without a result.
        val target = targetLanguage.firstOrNull() ?: return@launch
        val source = sourceLanguage.firstOrNull() ?: return@launch

        val listData = apiClient.fetchList(source, target, downloadProgress)
        // postValue is used because this runs on an IO thread.
        lastRequest.postValue(listData)
    }

    fun observeEntries(): Flow<List<LanguageEntry>> =
        repository.getEntries().map { entries -> entries.sortedBy { it.getOrder() } }

    suspend fun awaitSourceLanguage(): String? = withContext(Dispatchers.IO) {
        sourceLanguage.first()
    }

    /**
     * The suspending stateIn returns once the first value arrives, so callers start from Started
     * rather than an empty state.
     */
    suspend fun downloadModel(item: LanguageModel): StateFlow<DownloadState> =
        callbackFlow {
            val target = awaitTargetLanguage()
            trySend(DownloadState.Started(item.getCode()))
            val source = awaitSourceLanguage()
            // An empty language code counts as missing, just like null.
            if (target.isNullOrEmpty() || source.isNullOrEmpty()) {
                trySend(DownloadState.Failed(item.getCode()))
                close()
            } else {
                ReadingModule.setLanguages(source, target)
                val path = ModelPaths.Resolver(application).resolve(item)
                val state = if (path == null) {
                    DownloadState.Failed(item.getCode())
                } else {
                    when (translator.download(buildDownloadRequest(item, source, target, path))) {
                        // A model that is already present is reported as Done, not as a failure.
                        DownloadResult.Success, DownloadResult.AlreadyDownloaded -> DownloadState.Done(item.getCode())
                        DownloadResult.Failure -> DownloadState.Failed(item.getCode())
                    }
                }
                send(state)
            }
            // Keeps the flow open after the final state until the collector cancels. After close()
            // it returns at once.
            awaitClose()
        }.flowOn(Dispatchers.IO).stateIn(viewModelScope)

    fun saveTranslation(
        original: String?,
        translated: String?,
        language: String?
    ) {
        // Nothing is saved unless both texts are present.
        if (original == null || translated == null) return

        viewModelScope.launch {
            // An entry that already exists only gets its timestamp refreshed
            val existing = repository.findEntry(original, targetLanguage.firstOrNull()!!)
            if (existing != null) {
                timer.saveTimestamp(existing.getTime())
                return@launch
            }
            val entry = LanguageEntry(
                0,
                original,
                translated,
                targetLanguage.firstOrNull()!!,
                false,
                language,
                sourceLanguage.firstOrNull()
            )
            speechEngine.insert(entry)
        }
    }

    suspend fun awaitTargetLanguage(): String? = withContext(Dispatchers.IO) {
        targetLanguage.first()
    }

    fun selectSourceLanguage(language: String): Job = viewModelScope.launch {
        sourceLanguage.emit(language)
    }

    fun selectTargetLanguage(language: String): Job = viewModelScope.launch {
        targetLanguage.emit(language)
    }

    fun postEvent(item: ReadingEvent): Job = viewModelScope.launch {
        // The value is read directly, so a voice set through postVoice just before may not be
        // visible yet. Events are dropped while no active voice input exists.
        val voice = voiceInput.value
        // uiEvents is a StateFlow, so an event equal to the current one is not delivered again.
        if (voice != null && voice.isActive()) uiEvents.emit(item)
    }

    fun postVoice(item: VoiceInput?): Job = viewModelScope.launch {
        voiceInput.postValue(item)
    }

    fun observeTranslations(owner: LifecycleOwner, listener: ItemClickListener): Job = viewModelScope.launch {
        // Source is checked first, so when both are unset only the source error is shown.
        val source = sourceLanguage.first()
        val target = targetLanguage.first()
        if (source == null) {
            readingState.postValue(
                ReadingModule.State.Error(application.getString(R.string.language_reading_module_source_language_invalid))
            )
            return@launch
        }
        if (target == null) {
            readingState.postValue(
                ReadingModule.State.Error(application.getString(R.string.language_reading_module_target_language_invalid))
            )
            return@launch
        }
        // Collection lasts until viewModelScope is cancelled. Each call adds another collector.
        ReadingModule.startReading(target, source, owner, listener).collect { state ->
            readingState.postValue(state)
        }
    }

    fun clearPitch(): Job = viewModelScope.launch {
        // Resets the request so the same text and delay can be emitted again later.
        speakRequest.emit(null)
    }

    fun scheduleDelay(entry: LanguageEntry): Job = viewModelScope.launch {
        timer.saveTimestamp(entry.getTime())
    }

    fun updateEntry(entry: LanguageEntry): Job = viewModelScope.launch {
        speechEngine.update(entry)
    }

    fun speakWithDelay(text: String, delayMs: Int): Job = viewModelScope.launch {
        speakRequest.emit(Pair(text, delayMs))
    }

    fun setSpeechRate(rate: Float): Job = viewModelScope.launch {
        speechRate.emit(rate)
    }

    override fun onCleared() {
        // Stops running sessions before super.onCleared cancels viewModelScope.
        ReadingSessions.getAll()
            .filter { it.isRunning() }
            .forEach { it.setRunning(false) }

        super.onCleared()
    }
}
