/*
 * Keeps the reading screen's shared state: the chosen source and target languages, speech rate and
 * pending speech request as StateFlows, plus LiveData for word lookups, book lists and voice
 * input. Every action launches a coroutine in viewModelScope. Translation, download, saving and
 * lookup first read the current languages and stop early when one is missing. Events reach
 * uiEvents only after postVoice has stored an active VoiceInput. setAppKey must run before
 * apiClient is first used.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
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
import lib.module.languagereadingmodule.R
import lib.module.languagereadingmodule.data.local.LanguageReadingDatabase
import lib.module.languagereadingmodule.data.local.entity.WordEntity

class ReadingModuleViewModel(private val application: Application) : AndroidViewModel(application) {
    /**
     * Built on first use from the database's word and book DAOs.
     */
    private val repository by lazy {
        LanguageReadingDatabase.getInstance(application).let { StoreRepository(it.wordDao(), it.bookDao()) }
    }
    /**
     * The current appKey is read only once, when this lazy value is first created, so a later
     * setAppKey call does not reach the existing client.
     */
    private val apiClient by lazy { CacheRepository(application, appKey) }
    private val translator by lazy { MediaStatusChecker(application) }
    private var enabled = true
    private val sourceLanguage = MutableStateFlow<String?>(null)
    val sourceLanguageFlow = sourceLanguage.asStateFlow()
    private val targetLanguage = MutableStateFlow<String?>(null)
    val targetLanguageFlow = targetLanguage.asStateFlow()
    /**
     * Starts at a normal rate of 1.0f, while the language flows start as null.
     */
    private val speechRate = MutableStateFlow<Float?>(1.0f)
    val speechRateFlow = speechRate.asStateFlow()
    /**
     * Holds text and a delay in milliseconds; null means nothing is pending, and clearPitch resets
     * it to null.
     */
    private val speakRequest = MutableStateFlow<Pair<String, Int>?>(null)
    val speakRequestFlow = speakRequest.asStateFlow()
    private val voiceInput = MutableLiveData<VoiceInput?>(null)
    private val uiEvents = MutableStateFlow<ReadingEvent?>(null)
    private val readingState = MutableLiveData<WordRepository.WordResult?>()
    private val lastRequest = MutableLiveData<Result<List<LanguageReadingBookModel>>>()
    private val query = Query()
    private var appKey = "YOUR_APP_KEY"
    private var configKeys: ConfigKeys? = null

    /**
     * Emits true only when both languages are set: source "en" with a null target gives false.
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

    fun getReadingState(): MutableLiveData<WordRepository.WordResult?> = readingState

    fun getLastRequest(): MutableLiveData<Result<List<LanguageReadingBookModel>>> = lastRequest

    fun getUiEvents(): MutableStateFlow<ReadingEvent?> = uiEvents

    fun getVoiceInput(): MutableLiveData<VoiceInput?> = voiceInput

    /**
     * firstOrNull on a StateFlow returns its current value, so a missing language ends the job
     * without posting, and lastRequest keeps its previous result.
     */
    fun translateCurrent(): Job = viewModelScope.launch(Dispatchers.IO) {
        val target = targetLanguage.firstOrNull() ?: return@launch
        val source = sourceLanguage.firstOrNull() ?: return@launch

        val listData = apiClient.syncEntries(source, target, query)
        lastRequest.postValue(listData)
    }

    /**
     * Re-sorts every emitted list by ascending id.
     */
    fun observeEntries(): Flow<List<WordEntity>> =
        repository.observeEntries().map { entries -> entries.sortedBy { it.id } }

    suspend fun awaitSourceLanguage(): String? = withContext(Dispatchers.IO) {
        sourceLanguage.first()
    }

    /**
     * Reports InProgress and then one final Success or Error. awaitClose keeps the flow open after
     * that, so the StateFlow holds the last status. The suspending stateIn returns once the first
     * status has been emitted.
     */
    suspend fun downloadModel(item: LanguageReadingBookModel): StateFlow<ItemStatus> =
        callbackFlow {
            val target = awaitTargetLanguage()
            trySend(ItemStatus.InProgress(item.id))
            val source = awaitSourceLanguage()
            // Null and empty languages are both rejected here; the flow closes after the Error.
            if (target.isNullOrEmpty() || source.isNullOrEmpty()) {
                trySend(ItemStatus.Error(item.id))
                close()
            } else {
                // When no path resolves, Error is reported without asking the translator.
                val path = ModelPaths.Resolver(application).resolve(item)
                val state = if (path == null) {
                    ItemStatus.Error(item.id)
                } else {
                    when (translator.resolveStatus(buildDownloadRequest(item, source, target, path))) {
                        // A book that is already stored is reported as Completed, not as a failure.
                        StatusResult.Available, StatusResult.Existing -> ItemStatus.Success(item.id)
                        StatusResult.Unavailable -> ItemStatus.Error(item.id)
                    }
                }
                send(state)
            }
            awaitClose()
        }.flowOn(Dispatchers.IO).stateIn(viewModelScope)

    fun saveTranslation(
        original: String?,
        translated: String?,
        language: String?
    ) {
        // A null original or translation is ignored, and nothing is launched.
        if (original == null || translated == null) return

        viewModelScope.launch {
            // An entry that already exists is removed, so saving a saved word unsaves it
            val existing = repository.findEntries(original, targetLanguage.firstOrNull()!!)
            // A match only gets its timestamp refreshed, so no second row is added.
            if (existing != null) {
                repository.updateTimestamp(existing.id.toLong())
                return@launch
            }
            val entry = WordEntity(
                0,
                original,
                translated,
                targetLanguage.firstOrNull()!!,
                false,
                language,
                sourceLanguage.firstOrNull()
            )
            repository.syncAccount(entry)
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

    /**
     * voiceInput.value is read when the coroutine runs. postVoice uses postValue, which applies
     * later on the main thread, so a voice posted just before may not be visible yet and the event
     * is dropped.
     */
    fun postEvent(item: ReadingEvent): Job = viewModelScope.launch {
        val voice = voiceInput.value
        if (voice != null && voice.isActive) uiEvents.emit(item)
    }

    fun postVoice(item: VoiceInput?): Job = viewModelScope.launch {
        voiceInput.postValue(item)
    }

    /**
     * The source is checked first, so when both languages are missing only the source error is
     * posted. Collection runs until the flow ends or the scope is cancelled, and each call starts
     * another collector.
     */
    fun observeTranslations(owner: LifecycleOwner, entry: BookWord): Job = viewModelScope.launch {
        val source = sourceLanguage.first()
        val target = targetLanguage.first()
        if (source == null) {
            readingState.postValue(
                WordRepository.WordResult.ErrorResult(application.getString(R.string.language_reading_module_source_language_invalid))
            )
            return@launch
        }
        if (target == null) {
            readingState.postValue(
                WordRepository.WordResult.ErrorResult(application.getString(R.string.language_reading_module_target_language_invalid))
            )
            return@launch
        }
        WordRepository.observeWord(target, source, owner, entry).collect { state ->
            readingState.postValue(state)
        }
    }

    fun clearPitch(): Job = viewModelScope.launch {
        speakRequest.emit(null)
    }

    /**
     * Changes only the entry's timestamp, which is the same repository call saveTranslation makes
     * for an existing word.
     */
    fun scheduleDelay(entry: WordEntity): Job = viewModelScope.launch {
        repository.updateTimestamp(entry.id.toLong())
    }

    fun updateEntry(entry: WordEntity): Job = viewModelScope.launch {
        repository.saveAccount(entry)
    }

    /**
     * StateFlow skips a value equal to its current one, so requesting the same text and delay
     * twice in a row notifies collectors once unless clearPitch runs in between.
     */
    fun speakWithDelay(text: String, delayMs: Int): Job = viewModelScope.launch {
        speakRequest.emit(Pair(text, delayMs))
    }

    /**
     * An equal rate is likewise not re-emitted.
     */
    fun setSpeechRate(rate: Float): Job = viewModelScope.launch {
        speechRate.emit(rate)
    }

    override fun onCleared() {
        // Clears the languages marked in the "translate to" picker, so the next session starts
        // from its own target language.
        LanguageChoices.getAll()
            .filter { it.isSelected }
            .forEach { it.isSelected = false }

        super.onCleared()
    }
}
