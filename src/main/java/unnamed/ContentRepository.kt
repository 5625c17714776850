/*
 * Declares the word queries the app reads and writes. The Flow methods re-emit whenever the table
 * changes, as Room's observable queries do, while the suspend methods run once per call. Most
 * reads take two language codes, so that each word comes back paired with its translation.
 */
package unnamed

import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.Category
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.CategoryBreakdown
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.LanguageProgress
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.WordCategoryPair
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.WordPair
import kotlinx.coroutines.flow.Flow

/**
 * The queries on the `words` table (Room DAO). WordDao (data.db) implements them and
 * WordsDatabase.wordDao() hands it out.
 *
 * In the joined queries the word, its id and flags come from the row in the first language and
 * `translated` from the row with the same wordId in the second.
 */
interface ContentRepository {

    /**
     * A collector gets a fresh list on every change to the table, not just once.
     */
    fun getCategories(language: String): Flow<List<Category>>

    /**
     * Also a Flow, so a word list on screen follows marks such as markKnown without being asked
     * again.
     */
    fun getCategoryWords(nativeLanguage: String, targetLanguage: String, categoryId: Int): Flow<List<TranslatedWord>>

    suspend fun getCategoryBreakdown(language: String, categoryId: Int): CategoryBreakdown

    suspend fun getLanguageProgress(language: String): LanguageProgress

    suspend fun getStartedWordCount(language: String): Int

    suspend fun getStartedWords(nativeLanguage: String, targetLanguage: String): List<TranslatedWord>

    /** learned = 1. */
    suspend fun getLearnedWords(nativeLanguage: String, targetLanguage: String): List<TranslatedWord>

    /** know = 1. */
    suspend fun getKnownWords(nativeLanguage: String, targetLanguage: String): List<TranslatedWord>

    /**
     * Returns both groups together, so a caller gets them without merging getKnownWords and
     * getLearnedWords.
     */
    suspend fun getKnownOrLearnedWords(nativeLanguage: String, targetLanguage: String): List<TranslatedWord>

    /** Tricky words: learned = 0 with a learnTime. */
    suspend fun getLearningWords(nativeLanguage: String, targetLanguage: String): List<TranslatedWord>

    /**
     * startTime and endTime are compared with the learnTime that the update methods write, so both
     * must use the same clock unit.
     */
    suspend fun getLearnedWordsBetween(nativeLanguage: String, targetLanguage: String, startTime: Long, endTime: Long): List<TranslatedWord>

    suspend fun getLearnedTimes(language: String): List<Long>

    suspend fun getEarliestLearnTime(language: String): List<Long>

    suspend fun getRandomWords(nativeLanguage: String, targetLanguage: String, limit: Int): List<TranslatedWord>

    /**
     * Null when no row matches.
     */
    suspend fun getRandomWordDetail(nativeLanguage: String, targetLanguage: String, landeLor: String): TranslatedWord?

    suspend fun getWordDetailsById(wordId: Int, nativeLanguage: String, targetLanguage: String): List<TranslatedWord>

    /**
     * Null when the word id has no row.
     */
    suspend fun getCategoryIdByWordId(wordId: Int): Int?

    suspend fun getWordIdCategoryPairs(language: String): List<WordCategoryPair>

    /**
     * The current word is passed as text, not as an id, and the result is a list, so a caller must
     * handle an empty one.
     */
    suspend fun getNextWordPair(currentWord: String, language: String): List<WordPair>

    suspend fun getPreviousWordPair(currentWord: String, language: String): List<WordPair>

    /**
     * limit caps how many pairs come back.
     */
    suspend fun getRandomWordPairs(skippedWordId: Int, language: String, limit: Int): List<WordPair>

    suspend fun insertWords(list: List<WordEntity>)

    /**
     * Takes the row id as a String, unlike the Int wordId of the lookups above.
     */
    suspend fun markKnown(id: String)

    /**
     * learnTime is a Long, in the same unit as the bounds of getLearnedWordsBetween.
     */
    suspend fun updateLearnedWithTime(id: String, learnTime: Long)

    suspend fun updateLearnTimeUnlearned(id: String, learnTime: Long)
}
