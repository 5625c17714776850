/*
 * Builds the list of word pairs for a flash-card round and holds the round's state in LiveData for
 * the UI. A host calls setPair before mergeWords, because every loading path reads the selected
 * PairEntry from pairLiveData. mergeWords takes one of two paths. With two host lists, it pairs
 * them by index and adds pairs from the bundled JSON assets. With no lists, it fetches each
 * language through FlashCardsRemoteSource. Either way it posts a Resource to wordsLiveData.
 * lastWords keeps the latest arguments so reload can repeat the request.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.helper.ads.library.core.utils.ConfigKeys
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.module.flashcards.R
import lib.module.flashcards.data.remote.WordRemoteModel
import java.io.IOException

class FlashCardsViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private var configKeys: ConfigKeys? = null
    /**
     * The selected pair read by mergeWords and both loaders; when it is null, they report
     * flash_cards_invalid_viewmodel_data.
     */
    private val pairLiveData = MutableLiveData<PairEntry>()
    /**
     * Each mergeWords run that completes posts exactly one value here: pairs or an error string
     * resource.
     */
    private val wordsLiveData = MutableLiveData<Resource<List<WordPair>>>()
    private val flashCardsLiveData = MutableLiveData<GameResult>()
    // The word lists of the last mergeWords call, for reload.
    private var lastWords: Pair<List<MatchItem>?, List<MatchItem>?> = null to null

    fun getConfigKeys(): ConfigKeys? {
        return configKeys
    }

    fun getFlashCardsLiveData(): MutableLiveData<GameResult> {
        return flashCardsLiveData
    }

    fun getPairLiveData(): MutableLiveData<PairEntry> {
        return pairLiveData
    }

    fun getWordsLive(): MutableLiveData<Resource<List<WordPair>>> {
        return wordsLiveData
    }

    fun setConfigKeys(configKeys: ConfigKeys?) {
        this.configKeys = configKeys
    }

    fun publishFlashCards(result: GameResult) {
        flashCardsLiveData.postValue(result)
    }

    fun setPair(pairEntry: PairEntry) {
        // Uses value rather than postValue, so it must run on the main thread, and the pair is
        // visible at once to a following mergeWords.
        pairLiveData.value = pairEntry
    }

    /** Loads the round again with the words of the last [mergeWords] call (after an error). */
    fun reload(): Job = mergeWords(lastWords.first, lastWords.second)

    /**
     * Runs on Dispatchers.IO and returns the Job so callers can wait on or cancel it. Passing only
     * one list counts as none and takes the remote path.
     */
    fun mergeWords(wordsFirst: List<MatchItem>? = null, wordsSecond: List<MatchItem>? = null): Job {
        // Recorded before the launch, so reload repeats these exact arguments even when this run
        // fails.
        lastWords = wordsFirst to wordsSecond
        return viewModelScope.launch(Dispatchers.IO) {
            if (wordsFirst != null && wordsSecond != null) {
                // Merge words from two lists
                val mergedPairs = mutableListOf<WordPair>()
                // Surplus words in the longer list are dropped; for example, lists of 12 and 9
                // give 9 pairs.
                val minCount = minOf(wordsFirst.size, wordsSecond.size)

                for (i in 0 until minCount) {
                    mergedPairs.add(WordPair(wordsFirst[i], wordsSecond[i]))
                }

                // Add pairs built from the bundled word lists
                val pair = pairLiveData.value
                    ?: return@launch wordsLiveData.postValue(Resource.Error(R.string.flash_cards_invalid_viewmodel_data))
                // A language without a bundled list adds no pairs; the host's pairs are still posted.
                val wordsFirstFromAssets = loadWordsFromAssets(pair.firstLanguage) ?: emptyList()
                val wordsSecondFromAssets = loadWordsFromAssets(pair.secondLanguage) ?: emptyList()

                val minCountFromAssets = minOf(wordsFirstFromAssets.size, wordsSecondFromAssets.size)
                for (i in 0 until minCountFromAssets) {
                    mergedPairs.add(WordPair(wordsFirstFromAssets[i], wordsSecondFromAssets[i]))
                }

                // Host pairs come first, so take keeps them ahead of asset pairs; with 9 host
                // pairs and wordCount 10, only the first asset pair is used.
                wordsLiveData.postValue(Resource.Success(mergedPairs.take(pair.wordCount)))
                return@launch
            }

            // No lists given: fetch both sides of the selected pair
            val firstResult = loadWordsForPair().await()
            val secondResult = loadWordsForPairAlt().await()
            // Pairs are built only when both sides succeed; otherwise the first side's error wins,
            // and any other outcome falls back to the generic error.
            val result = if (firstResult is Resource.Success && secondResult is Resource.Success) {
                val pairs = mutableListOf<WordPair>()
                val minCount = minOf(firstResult.data.size, secondResult.data.size)
                for (i in 0 until minCount) {
                    pairs.add(WordPair(firstResult.data[i], secondResult.data[i]))
                }
                // Falls back to 10 pairs when no pair is set, whereas the asset path posts an
                // error in that case.
                Resource.Success(pairs.take(pairLiveData.value?.wordCount ?: 10))
            } else if (firstResult is Resource.Error) {
                Resource.Error(firstResult.messageRes)
            } else if (secondResult is Resource.Error) {
                Resource.Error(secondResult.messageRes)
            } else {
                Resource.Error(R.string.flash_cards_error_while_take_data)
            }
            wordsLiveData.postValue(result)
        }
    }

    /**
     * Reads the JSON file for the language code, parses it with Gson into WordRemoteModel items
     * and maps each one to a domain word. An IOException, such as a missing file, yields null.
     */
    suspend fun loadWordsFromAssets(languageCode: String): List<MatchItem>? {
        return withContext(Dispatchers.IO) {
            try {
                val inputStream = getApplication<Application>().assets.open("main_words/flash_cards_main_words_${languageCode}.json")
                val buffer = inputStream.readBytes()
                inputStream.close()

                val jsonString = String(buffer, Charsets.UTF_8)
                val gson = Gson()
                val listType = object : TypeToken<List<WordRemoteModel>>() {}.type
                val remoteWords: List<WordRemoteModel> = gson.fromJson(jsonString, listType)

                remoteWords.map { it.toDomainModel() }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * An explicit argument takes precedence over pairLiveData; fetches the firstLanguage words for
     * baseCode.
     */
    fun loadWordsForPair(pairEntryArg: PairEntry? = null): Deferred<Resource<List<MatchItem>>> {
        return viewModelScope.async {
            val pairEntry = pairEntryArg ?: pairLiveData.value

            if (pairEntry == null) {
                return@async Resource.Error(R.string.flash_cards_invalid_viewmodel_data)
            }

            FlashCardsRemoteSource.fetchDataInfoUrl(
                pairEntry.baseCode,
                pairEntry.firstLanguage
            )
        }
    }

    /**
     * Same as loadWordsForPair, but fetches secondLanguage; mergeWords pairs the two results by
     * index.
     */
    fun loadWordsForPairAlt(pairEntryArg: PairEntry? = null): Deferred<Resource<List<MatchItem>>> {
        return viewModelScope.async {
            val pairEntry = pairEntryArg ?: pairLiveData.value

            if (pairEntry == null) {
                return@async Resource.Error(R.string.flash_cards_invalid_viewmodel_data)
            }

            FlashCardsRemoteSource.fetchDataInfoUrl(
                pairEntry.baseCode,
                pairEntry.secondLanguage
            )
        }
    }
}
