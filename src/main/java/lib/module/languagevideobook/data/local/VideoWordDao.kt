/*
 * Declares the word_table operations that VideoWordDao_Impl runs. WordSaver and WordRemover call
 * insert, update and delete, and findWord looks up one word by its text and language.
 */
package lib.module.languagevideobook.data.local

import kotlinx.coroutines.flow.Flow
import unnamed.SavedWord

/** The video book's word_table DAO (VideoBookDatabase.wordDao()): the words saved to learn. */
abstract class VideoWordDao {
    abstract fun insert(word: SavedWord): Long

    abstract fun update(word: SavedWord)

    abstract fun delete(id: Int)

    abstract fun findWord(word: String, language: String): SavedWord?

    /** Every saved word, again after each change of the table. */
    abstract fun observeWords(): Flow<List<SavedWord>>
}
