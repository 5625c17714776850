package lib.module.languagereadingmodule.data.local.dao

import kotlinx.coroutines.flow.Flow
import lib.module.languagereadingmodule.data.local.entity.WordEntity

/**
 * The saved words of LanguageReadingDatabase (word_table), under the names StoreRepository calls.
 * Every member but [observeAll] blocks its caller.
 */
interface WordDao {
    /** The row with this id, or null. */
    fun findByTime(id: Long): WordEntity?

    /** Deletes the row with this id. */
    fun setLastUpdated(id: Long)

    /** The first row with this word in this language, or null. */
    fun findRecord(word: String, language: String): WordEntity?

    /** Every row, again on each change of the table. */
    fun observeAll(): Flow<List<WordEntity>>

    /** Inserts the row (its id 0 lets SQLite pick one) and returns the new id. */
    fun timestampOf(word: WordEntity): Long

    /** Writes the row over the one with the same id. */
    fun saveUser(word: WordEntity)
}
