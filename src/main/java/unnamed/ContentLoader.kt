/*
 * Holds one lesson's state: the loaded words, the exercises built from them, per-word request
 * counts and a success tally. reset must run first. It clears every counter and then, on the IO
 * dispatcher, looks up the words and publishes the (words, exercises) pair through sharedState.
 * startRequest and refreshStale share requestCounts, so words never requested since the last reset
 * are the ones refreshStale marks. recordResult feeds progressPercent.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ContentLoader @Inject constructor(private val settings: Settings2, private val repository: ContentRepository) :
    ViewModel() {
    private var startTime: Long = 0
    private var totalCount = 0
    private var successCount = 0
    private val _sharedState = MutableStateFlow(Pair(emptyList<TranslatedWord>(), emptyList<Exercise>()))
    val sharedState = _sharedState.asStateFlow()
    var items = emptyList<String>()
        private set
    var resultCode: Int? = null
        private set
    private val requestCounts = mutableMapOf<String, Int>()
    val history = mutableListOf<String>()
    /**
     * Uses integer division, so 2 successes out of 3 results gives 66. With no results yet it
     * reports 100 rather than dividing by zero.
     */
    val progressPercent: Int
        get() = if (totalCount == 0) 100 else (successCount * 100) / totalCount

    /**
     * Whole minutes since the last reset, floored and never below 1, so 30 seconds reads as 1.
     */
    val elapsedMinutes: Int
        get() = ((System.currentTimeMillis() - startTime) / 60000L).toInt().coerceAtLeast(1)

    /**
     * Returns true only on the first call for a wordId since the last reset; later calls only
     * raise its count. The details lookup uses listId, while the learn-time update uses wordId.
     */
    fun startRequest(wordId: String, listId: Int): Boolean {
        val newCount = (requestCounts[wordId] ?: 0) + 1
        requestCounts[wordId] = newCount
        if (newCount == 1) {
            viewModelScope.launch {
                repository.getWordDetailsById(
                    listId, settings.resolveTargetLanguage().language,
                        settings.resolveNativeLanguage().language
                ).lastOrNull()?.let {
                    history.add(it.word)
                }
                repository.updateLearnTimeUnlearned(wordId, Date().time)
            }
        }
        return newCount == 1
    }

    fun reset(wordListIds: List<Int>) {
        startTime = System.currentTimeMillis()
        totalCount = 0
        successCount = 0
        requestCounts.clear()
        history.clear()
        resultCode = null
        // The previous lesson's words are dropped at once, so a wait for the new ones can't see them.
        _sharedState.value = Pair(emptyList(), emptyList())
        // Ids whose lookup returns an empty list are dropped by mapNotNull, so words can be
        // shorter than wordListIds. Each remaining word gets one exercise of each of the five
        // kinds, grouped by kind.
        viewModelScope.launch(Dispatchers.IO) {
            val words = wordListIds.mapNotNull {
                repository.getWordDetailsById(
                    it, settings.resolveTargetLanguage().language,
                        settings.resolveNativeLanguage().language
                ).lastOrNull()
            }
            this@ContentLoader.items = words.map { it.word }
            // Takes the category of the last id; it stays null when wordListIds is empty.
            resultCode =
                wordListIds.lastOrNull()?.let { repository.getCategoryIdByWordId(it) }
            val syns = words.map { Exercise.Choice(it, it.word, loadPageItems(it, false, 4)) }
            val defs = words.map { Exercise.Choice(it, it.translated, loadPageItems(it, true, 4)) }
            val examples = words.map { Exercise.Example(it, loadPageItems(it, true, 3)) }
            val similar = words.map { Exercise.Similar(it, loadPageItems(it, true, 4)) }
            val brain =
                words.map { Exercise.Pronunciation(it, settings.resolveTargetLanguage(), it.word) }
            _sharedState.value = Pair(words, syns + defs + examples + similar + brain)
        }
    }

    fun recordResult(isSuccess: Boolean) {
        totalCount++
        if (isSuccess) successCount++
    }

    /**
     * When isTarget is true, the options are built from word.word in the target language;
     * otherwise from word.translated in the native language. With size 4 it asks for 9 random
     * pairs, then adds the neighbouring pairs. After removing duplicates and the answer itself, it
     * keeps up to 3 wrong options, so a sparse store can yield fewer than size options.
     */
    private suspend fun loadPageItems(word: TranslatedWord, isTarget: Boolean, size: Int): List<AnswerOption> {
        val targetWord = if (isTarget) word.word else word.translated
        val targetLang =
            if (isTarget) settings.resolveTargetLanguage() else settings.resolveNativeLanguage()
        val pages = repository.getNextWordPair(targetWord, targetLang.language) +
            repository.getPreviousWordPair(targetWord, targetLang.language)

        val dbEntries = repository.getRandomWordPairs(word.wordId, targetLang.language, (size - 1) * 3)
        // Distinct wrong answers other than the target, then the correct one, in random order
        return (((pages + dbEntries).distinctBy { normalizeText(it.word) })
            .filter { normalizeText(it.word) != normalizeText(targetWord) })
            .take(size - 1)
            .map { AnswerOption(false, it.id, it.word) }
            .plus(AnswerOption(true, word.id, targetWord)).shuffled()
    }

    /**
     * Only covers words already published, so the list is empty until reset's background load
     * finishes.
     */
    suspend fun refreshStale() = withContext(Dispatchers.IO) {
        val now = Date().time
        _sharedState.value.first.forEach { word ->
            val count = requestCounts[word.id] ?: 0
            if (count == 0) repository.updateLearnedWithTime(word.id, now)
        }
    }

    /**
     * Counts the Progress built from the learned times of the target language.
     */
    suspend fun fetchSummary(): Any =
        withContext(Dispatchers.IO) {
            val languageCode = settings.resolveTargetLanguage().language
            Progress.of(repository.getLearnedTimes(languageCode), 0)
                .count()
        }
}
