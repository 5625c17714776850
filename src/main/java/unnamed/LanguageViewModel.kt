/*
 * Keeps a list of supported languages, each with its download status and whether it is selected,
 * and downloads a language's word pack when one is clicked. downloadLanguage checks under
 * downloadMutex whether the pack is current, marks the language code as downloading, fetches words
 * on the IO dispatcher, stores them as WordEntity rows and then records the pack version.
 * publishState rebuilds the whole list from settings, the downloading set and the current
 * selection, and pushes it to stateFlow. The selection is the clicked locale, or, when none is
 * set, the language resolved from the saved choose type.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.data.remote.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val settings: Settings2,
    private val api: Api,
    private val downloader: ContentRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Set by onLanguageClick and cleared by saveChooseType; while null, buildLanguageItems takes
     * the selection from the saved choose type.
     */
    private var selectedLocale: Locale? = null

    private val stateMutex = Mutex()
    /**
     * Holds language codes rather than full locales, so locales that share a language share one
     * entry.
     */
    private val downloadingLanguages = mutableSetOf<String>()

    /**
     * Held around every read and write of pack versions in settings, including the whole status
     * computation in buildLanguageItems.
     */
    private val downloadMutex = Mutex()

    private val mutableState = MutableStateFlow<List<LanguageItem>>(emptyList())
    val stateFlow = mutableState.asStateFlow()

    init {
        // Replaces the empty initial value so that observers see the catalog without waiting for a
        // click.
        publishState()
    }

    fun downloadLanguage(locale: Locale) {
        viewModelScope.launch {
            val alreadyORRRR = downloadMutex.withLock {
                settings.isLanguagePackCurrent(locale)
            }
            // Runs before the early return, so a click on an already current pack still refreshes
            // the selection shown.
            publishState()

            if (alreadyORRRR) return@launch
            stateMutex.withLock {
                downloadingLanguages.add(locale.language)
            }
            val lang = locale.language
            // Read once, so the version requested is the same version recorded after the words are
            // stored.
            val version = settings.getPackVersion()
            val result: ApiResult<List<WordDto>> = withContext(Dispatchers.IO) {
                try {
                    val response = api.getLanguageWords(version, lang)
                    val body = response.body()
                    when {
                        response.isSuccessful && body == null -> ApiResult.Empty(response.code())

                        response.isSuccessful -> ApiResult.Success(body!!, response.code())

                        else -> ApiResult.Error(ErrorType.HTTP, response.message())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // SocketTimeoutException is a subclass of IOException, so it must be matched
                    // first or timeouts would be reported as NETWORK.
                    when (e) {
                        is HttpException -> ApiResult.Error(
                            ErrorType.HTTP,
                            e.response()?.errorBody()?.string()
                        )

                        is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                        is IOException -> ApiResult.Error(ErrorType.NETWORK)
                        else -> ApiResult.Error(ErrorType.UNKNOWN)
                    }
                }
            }
            // Empty and Error results store nothing and leave the version unset, so the language
            // shows NOT_FOUND again and a later click retries.
            if (result is ApiResult.Success) {
                val words = result.data.map {
                    // The id joins the language code and the word, so "en" and "cat" give "encat".
                    // Every word starts as not known and not learned.
                    WordEntity(
                        id = lang + it.word,
                        language = lang,
                        categoryId = it.categoryId,
                        wordId = it.wordId,
                        word = it.word,
                        hasImage = it.hasImage,
                        know = false,
                        learned = false,
                        learnedTime = null
                    )
                }
                withContext(Dispatchers.IO) {
                    downloader.insertWords(words)
                }
                // The version is written only after the insert finishes, so a pack is never
                // reported DOWNLOADED before its words are stored.
                downloadMutex.withLock {
                    settings.setLanguagePackVersion(locale, version)
                }
            }
            // Runs whether or not the request succeeded, so the language does not stay marked
            // DOWNLOADING.
            stateMutex.withLock {
                downloadingLanguages.remove(locale.language)
            }
            publishState()
        }
    }


    private suspend fun buildLanguageItems(): List<LanguageItem> {
        // The saved choose type is only consulted when no locale was picked explicitly
        val selectedLocale: Locale? = this.selectedLocale
            ?: when (savedState.get<String>("choose_lang.choose_type")) {
                "choose_lang.target" -> settings.resolveTargetLanguage()
                "choose_lang.native" -> settings.resolveNativeLanguage()
                else -> null
            }

        return downloadMutex.withLock {
            Settings2.catalog.getSupportedLanguages().map { locale ->
                val status = when {
                    // DOWNLOADED takes precedence over DOWNLOADING. Selection compares only
                    // language codes, so en_US and en_GB would both count as selected.
                    settings.isLanguagePackCurrent(locale) ->
                        LanguageItem.Status.DOWNLOADED

                    downloadingLanguages.contains(locale.language) ->
                        LanguageItem.Status.DOWNLOADING

                    else ->
                        LanguageItem.Status.NOT_FOUND
                }

                LanguageItem(
                    locale = locale,
                    status = status,
                    isSelected = locale.language == selectedLocale?.language
                )
            }
        }
    }

    private fun publishState() {
        viewModelScope.launch {
            mutableState.value = buildLanguageItems()
        }
    }

    fun onLanguageClick(item: LanguageItem) {
        // Clicking the already selected language does nothing, unless its pack is missing: then
        // the download is tried again.
        if (!item.isSelected || item.status == LanguageItem.Status.NOT_FOUND) {
            // Set before the download starts, so every list published during the download marks
            // this item as selected.
            this.selectedLocale = item.locale
            downloadLanguage(item.locale)
        }
    }


    fun saveChooseType(type: String) {
        // The choice is kept in SavedStateHandle. Clearing the explicit locale makes the next
        // rebuild resolve the selection from this new type.
        savedState["choose_lang.choose_type"] = type
        selectedLocale = null
        publishState()
    }
}
