/*
 * State for the choose-words screen, built from the selected languages, the words store and the
 * category argument. The pages come from one snapshot of the category's open words, shared so that
 * all collectors see the same list. The completion count follows the live query instead. Picks
 * live in a StateFlow that markLearned only appends to, deduplicated by id. getSelectedWords turns
 * them into summaries for the next screen.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.WordSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Choose-words (WordsChooseFragment): the category's words to pick from, the picks for the next
 * lesson and the words marked as known. The category comes from the screen's argument "categoryId".
 */
@HiltViewModel
class WordsViewModel @Inject constructor(
    private val languageManager: Settings2,
    private val wordsDao: ContentRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The value is -1 when the argument is missing, and it is passed to the query unchanged.
     */
    private val categoryId: Int = savedStateHandle["categoryId"] ?: -1

    /**
     * Picks in the order they were made, kept only in this ViewModel.
     */
    private val picked = MutableStateFlow<List<TranslatedWord>>(emptyList())

    /** The category's words in the target language with their translations; emits on every change. */
    private fun categoryWords(): Flow<List<TranslatedWord>> {
        // The languages are read when the flow is built, so a flow made earlier keeps the
        // languages it began with.
        val languages = languageManager.selectedLanguages.value
        return wordsDao.getCategoryWords(languages.targetLanguage.language, languages.nativeLanguage.language, categoryId)
    }

    /**
     * The words neither known nor learned when the screen opened. Read once, so marking a word
     * does not move the pages under the pager.
     */
    private val words = flow { emit(categoryWords().first().filter { !it.know && !it.learned }) }
        .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    /**
     * Every collector shares one read, and a collector that arrives later gets the replayed list.
     */
    fun getWords(): Flow<List<TranslatedWord>> = words

    /** How many of the category's words are still neither known nor learned; 0 means it is done. */
    fun getCompletion(): Flow<Int> = categoryWords().map { all -> all.count { !it.know && !it.learned } }

    /** How many words are picked to learn. */
    fun getProgress(): Flow<Int> = picked.map { it.size }

    /** Picks the word for the lesson (once). */
    fun markLearned(word: TranslatedWord) {
        // Picks are deduplicated by id and keep the order of first pick. For example, picking A,
        // B, then A again gives [A, B].
        if (picked.value.none { it.id == word.id }) picked.value = picked.value + word
    }

    /** Stores that the user knows the word. */
    fun markKnown(word: TranslatedWord) {
        // This runs on the IO dispatcher and is not awaited; it belongs to viewModelScope, so it
        // is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) { wordsDao.markKnown(word.id) }
    }

    /** The picks in picking order, as the words summary takes them. */
    fun getSelectedWords(): List<WordSummary> = picked.value.map { WordSummary(it.id, it.wordId, it.word, it.translated) }
}
