/*
 * Exposes, as a StateFlow starting at 0, the number of words marked known or learned for the
 * selected language pair. learnedWords returns the full list instead. Both read the pair when
 * called and query the repository on the IO dispatcher.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TranslationViewModel @Inject constructor(
    private val source: Settings2,
    private val repository: ContentRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(0)
    val state = mutableState.asStateFlow()

    fun updateCount() {
        viewModelScope.launch {
            // The pair is read once at launch, so if the language changes during the query, the
            // count for the old pair is still published.
            val pair = source.selectedLanguages.value
            val value = withContext(Dispatchers.IO) {
                repository.getKnownOrLearnedWords(
                    pair.targetLanguage.language,
                    pair.nativeLanguage.language
                ).size
            }
            mutableState.value = value
        }
    }

    suspend fun learnedWords() = withContext(Dispatchers.IO) {
        val pair = source.selectedLanguages.value
        repository.getKnownOrLearnedWords(
            pair.targetLanguage.language,
            pair.nativeLanguage.language
        )
    }
}
