package unnamed

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.helper.ads.library.core.utils.ConfigKeys
import lib.module.flashcards.data.remote.WordRemoteModel
import java.io.IOException

class FlashCardsViewModel(
    private val application: Application
) : BaseViewModel(application) {
    private var configKeys: ConfigKeys? = null
    private val pairLiveData = PairStore()
    private val wordsLiveData = ObservableData<FlashCardsResult>()
    private val flashCardsLiveData = ObservableData<FlashCardsData>()

    fun getApplication(): Application {
        return application
    }

    fun getConfigKeys(): ConfigKeys? {
        return configKeys
    }

    fun getFlashCardsLiveData(): ObservableData<FlashCardsData> {
        return flashCardsLiveData
    }

    fun getPairLiveData(): PairStore {
        return pairLiveData
    }

    fun getWordsLive(): ObservableData<FlashCardsResult> {
        return wordsLiveData
    }

    fun setConfigKeys(configKeys: ConfigKeys?) {
        this.configKeys = configKeys
    }

    fun publishFlashCards(result: FlashCardsData) {
        flashCardsLiveData.post(result)
    }

    fun setPair(pairEntry: PairEntry) {
        pairLiveData.update(pairEntry)
    }

    fun mergeWords(wordsFirst: List<Word>? = null, wordsSecond: List<Word>? = null): WorkJob {
        return workScope.startJob(WorkerDispatchers.background) {
            // This branch runs only when both lists are given. If either is null, both sides are
            // fetched instead.
            if (wordsFirst != null && wordsSecond != null) {
                // Merge words from two lists
                val mergedPairs = mutableListOf<WordPair>()
                // Pairs are matched by position, and items beyond the shorter list's length are
                // dropped.
                val minCount = minOf(wordsFirst.size, wordsSecond.size)

                for (i in 0 until minCount) {
                    mergedPairs.add(WordPair(wordsFirst[i], wordsSecond[i]))
                }

                // Add pairs built from the bundled word lists
                val pair = pairLiveData.value ?: return@startJob
                val wordsFirstFromAssets = loadWordsFromAssets(pair.firstLanguage) ?: return@startJob
                val wordsSecondFromAssets = loadWordsFromAssets(pair.secondLanguage) ?: return@startJob

                val minCountFromAssets = minOf(wordsFirstFromAssets.size, wordsSecondFromAssets.size)
                // Bundled pairs go after the given ones, and the wordCount limit is applied
                // afterwards.
                for (i in 0 until minCountFromAssets) {
                    mergedPairs.add(WordPair(wordsFirstFromAssets[i], wordsSecondFromAssets[i]))
                }

                wordsLiveData.post(FlashCardsResult.Success(mergedPairs.limitTo(pair.wordCount)))
                return@startJob
            }

            // No lists given: fetch both sides of the selected pair
            val firstResult = loadWordsForPair().await()
            val secondResult = loadWordsForPairAlt().await()
            val result = if (firstResult is FlashCardsResult.Success && secondResult is FlashCardsResult.Success) {
                val pairs = mutableListOf<WordPair>()
                val minCount = minOf(firstResult.data.size, secondResult.data.size)
                for (i in 0 until minCount) {
                    pairs.add(WordPair(firstResult.data[i], secondResult.data[i]))
                }
                // Falls back to 10 when no pair is selected.
                FlashCardsResult.Success(pairs.limitTo(pairLiveData.value?.wordCount ?: 10))
            } else if (firstResult is FlashCardsResult.Error) {
                FlashCardsResult.Error(firstResult.messageRes)
            } else if (secondResult is FlashCardsResult.Error) {
                FlashCardsResult.Error(secondResult.messageRes)
            } else {
                FlashCardsResult.Error(R.string.flash_cards_error_while_take_data)
            }
            wordsLiveData.post(result)
        }
    }

    suspend fun loadWordsFromAssets(languageCode: String): List<Word>? {
        return runOn(WorkerDispatchers.background) {
            try {
                // There is one file per language code. A missing file raises IOException, which
                // makes this return null.
                val inputStream = getApplication().assets.open("main_words/flash_cards_main_words_${languageCode}.json")
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()

                val jsonString = String(buffer, TextCharsets.DEFAULT)
                val gson = Gson()
                val listType = object : TypeToken<List<WordRemoteModel>>() {}.type
                val remoteWords: List<WordRemoteModel> = gson.fromJson(jsonString, listType)

                remoteWords.map { it.toRoomModel() }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    fun loadWordsForPair(pairEntryArg: PairEntry? = null): PendingResult<FlashCardsResult> {
        return workScope.startDeferred {
            // An explicitly passed pair takes priority over the stored one.
            val pairEntry = pairEntryArg ?: pairLiveData.value

            if (pairEntry == null) {
                return@startDeferred FlashCardsResult.Error(R.string.flash_cards_invalid_viewmodel_data)
            }

            FlashCardsRemoteSource.fetchDataInfoUrl(
                pairEntry.baseCode,
                pairEntry.firstLanguage
            )
        }
    }

    fun loadWordsForPairAlt(pairEntryArg: PairEntry? = null): PendingResult<FlashCardsResult> {
        return workScope.startDeferred {
            val pairEntry = pairEntryArg ?: pairLiveData.value

            if (pairEntry == null) {
                return@startDeferred FlashCardsResult.Error(R.string.flash_cards_invalid_viewmodel_data)
            }

            // Works like loadWordsForPair but fetches the second language, using the same
            // baseCode.
            FlashCardsRemoteSource.fetchDataInfoUrl(
                pairEntry.baseCode,
                pairEntry.secondLanguage
            )
        }
    }
}
