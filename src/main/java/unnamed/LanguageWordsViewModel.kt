/*
 * Keeps the local word database in step with the selected native and target languages and exposes
 * category, progress, loading and error state to the UI. Whenever the selection changes, the init
 * collector runs loadLanguage, which first fetches any language whose pack fails the
 * isLanguagePackVersion check, then starts a new collector on the target language's categories.
 * Each category emission recomputes progress and rebuilds the category list. Network calls go
 * through requestWords as an ApiResult, and fetchWords stores successful results and records their
 * pack version. Only Error results raise errorState, which stays set until clearError is called.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.Category
import com.landelor.tenminuteenglish.speakanewlanguage.data.remote.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

@HiltViewModel
class LanguageWordsViewModel @Inject constructor(
    private val languageSettings: Settings2,
    private val wordApi: Api,
    private val wordRepository: ContentRepository,
) : ViewModel() {

    /**
     * Holds the running categories collector so the next loadLanguage can cancel it; without this,
     * a collector for an earlier language would keep overwriting languagesFlow.
     */
    private var categoriesJob: Job? = null

    private val languagesFlow = MutableStateFlow<List<CategoryItem>>(emptyList())
    val languagesState = languagesFlow.asStateFlow()

    private val progressFlow = MutableStateFlow(Progress())
    val progressState = progressFlow.asStateFlow()

    private val loadingFlow = MutableStateFlow(false)
    val loadingState = loadingFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels an unfinished loadLanguage when the selection changes again,
            // so only the newest pair completes its refresh.
            languageSettings.selectedLanguages.collectLatest { loadLanguage(it) }
        }
    }

    private val errorFlow = MutableStateFlow(false)
    val errorState = errorFlow.asStateFlow()

    /**
     * The native language is checked first, and the target is skipped if the native fetch fails.
     * Loading is set only when a fetch is needed. For example, with the native pack current and
     * the target stale, loading goes true, the target is fetched, then loading goes false.
     */
    private suspend fun refreshLanguagePair(selectedLanguages: Settings2.SelectedLanguages) {
        val packVersion = languageSettings.getPackVersion()
        if (!languageSettings.isLanguagePackVersion(
                selectedLanguages.nativeLanguage,
                packVersion
            )
        ) {
            loadingFlow.value = true
            val nativeFetched =
                fetchWords(
                    locale = selectedLanguages.nativeLanguage,
                    packVersion = packVersion
                )
            // Loading stays on while the target language is still to be checked
            if (!nativeFetched) {
                loadingFlow.value = false
                return
            }
        }
        if (languageSettings.isLanguagePackVersion(
                selectedLanguages.targetLanguage,
                packVersion
            )
        ) {
            loadingFlow.value = false
            return
        }

        loadingFlow.value = true
        fetchWords(
            locale = selectedLanguages.targetLanguage,
            packVersion = packVersion
        )
        // Loading is cleared whatever fetchWords returns.
        loadingFlow.value = false
    }

    private suspend fun fetchWords(locale: Locale, packVersion: String): Boolean {
        val language = locale.language
        return when (val result = withContext(Dispatchers.IO) { requestWords(packVersion, language) }) {
            is ApiResult.Success -> {
                // The id joins the language code and the word text, so the same spelling gets
                // distinct ids per language, e.g. "en" and "cat" give "encat".
                val entities = result.data.map { item ->
                    WordEntity(
                        id = language + item.word,
                        language = language,
                        categoryId = item.categoryId,
                        wordId = item.wordId,
                        word = item.word,
                        hasImage = item.hasImage,
                        false,
                        false,
                        null
                    )
                }
                withContext(Dispatchers.IO) {
                    wordRepository.insertWords(entities)
                }
                // The version is recorded only after the insert, so an Empty or Error result
                // leaves the pack unmarked and it is fetched again on the next load.
                languageSettings.setLanguagePackVersion(locale, packVersion)
                true
            }
            is ApiResult.Empty -> false
            is ApiResult.Error -> {
                // Empty results return false without setting the error flag, so the UI sees no
                // error for them.
                errorFlow.value = true
                false
            }
        }
    }

    /**
     * A non-successful response becomes an HTTP error carrying the status message, and a
     * successful one with a null body becomes Empty with its code. Anything else is Success.
     */
    private suspend fun requestWords(packVersion: String, language: String): ApiResult<List<WordDto>> {
        return try {
            val response = wordApi.getLanguageWords(packVersion, language)
            val body = response.body()
            when {
                !response.isSuccessful ->
                    ApiResult.Error(ErrorType.HTTP, response.message())

                body == null ->
                    ApiResult.Empty(response.code())

                else ->
                    ApiResult.Success(body, response.code())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // SocketTimeoutException is a subclass of IOException, so it must be matched first or
            // timeouts would be reported as NETWORK.
            when (e) {
                is HttpException -> ApiResult.Error(ErrorType.HTTP, e.response()?.errorBody()?.string())
                is SocketTimeoutException -> ApiResult.Error(ErrorType.TIMEOUT)
                is IOException -> ApiResult.Error(ErrorType.NETWORK)
                else -> ApiResult.Error(ErrorType.UNKNOWN)
            }
        }
    }

    suspend fun fetchCurrentWords(): List<TranslatedWord> {
        val selectedLanguages = languageSettings.selectedLanguages.value
        // The DAO's first language is the one whose words (and flags) are read.
        return wordRepository.getKnownOrLearnedWords(
            selectedLanguages.targetLanguage.language,
            selectedLanguages.nativeLanguage.language
        )
    }

    fun clearError() {
        errorFlow.value = false
    }

    private suspend fun loadLanguage(selectedLanguages: Settings2.SelectedLanguages) {
        refreshLanguagePair(selectedLanguages)
        // Cancels the previous language's collector before the new one starts.
        categoriesJob?.cancel()
        categoriesJob = viewModelScope.launch {
            wordRepository.getCategories(selectedLanguages.targetLanguage.language)
                .collectLatest { categories: List<Category> ->
                    loadWordProgress(selectedLanguages)
                    languagesFlow.value =
                        categories.mapNotNull { category ->
                            val resources = CategoryCatalog.Companion.getCategory(category.categoryId)
                                ?: return@mapNotNull null
                            CategoryItem(
                                id = category.categoryId,
                                totalWords = category.totalCount,
                                learnedWords = category.learnedCount,
                                resources = resources
                            )
                        }
                }
        }
    }

    private suspend fun loadWordProgress(selectedLanguages: Settings2.SelectedLanguages) {
        val targetLanguage = selectedLanguages.targetLanguage.language
        progressFlow.value = withContext(Dispatchers.IO) {
            // The total is the size of the list getRandomWords returns for the pair with -1 as its
            // third argument, and learned comes from getLearnedTimes for the target language.
            Progress.create(
                learned = wordRepository.getLearnedTimes(targetLanguage),
                total = wordRepository.getRandomWords(
                    targetLanguage,
                    selectedLanguages.nativeLanguage.language,
                    -1
                ).size
            )
        }
    }

    /**
     * Runs the full refresh and category subscription again for the selection held now, without
     * waiting for it to change.
     */
    fun reload() {
        viewModelScope.launch {
            loadLanguage(languageSettings.selectedLanguages.value)
        }
    }
}
