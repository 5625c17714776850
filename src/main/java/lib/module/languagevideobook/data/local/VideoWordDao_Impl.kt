/*
 * Reads and writes word_table. insert and update go through adapter objects, whose SQL and bind
 * order fix which field goes to which column. delete and findWord prepare their own statements,
 * and all four run blocking through performBlocking. observeWords uses createFlow on word_table
 * instead, so its query runs again and emits a fresh list after writes to that table. readWord
 * turns the current row into a SavedWord for both findWord and observeWords.
 */
package lib.module.languagevideobook.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import unnamed.SavedWord

/** Room's class for [VideoWordDao] (word_table: id, word, translated, language, isLearned), by hand. */
class VideoWordDao_Impl(private val __db: RoomDatabase) : VideoWordDao() {
    /**
     * nullif(?, 0) sends an id of 0 as NULL and writes any other id as given; OR ABORT makes a
     * failing insert throw instead of being ignored.
     */
    private val insertAdapter = object : EntityInsertAdapter<SavedWord>() {
        override fun createQuery() =
            "INSERT OR ABORT INTO `word_table` (`id`,`word`,`translated`,`language`,`isLearned`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SavedWord) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.word)
            statement.bindText(3, entity.translation)
            statement.bindText(4, entity.language)
            // learned is stored as 1 or 0; readWord reads any nonzero value back as true.
            statement.bindLong(5, if (entity.learned) 1L else 0L)
        }
    }

    /**
     * The WHERE binds the same id as the SET, so a row keeps its id. A word whose id matches no
     * row changes nothing.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<SavedWord>() {
        override fun createQuery() =
            "UPDATE OR ABORT `word_table` SET `id` = ?,`word` = ?,`translated` = ?,`language` = ?,`isLearned` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: SavedWord) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.word)
            statement.bindText(3, entity.translation)
            statement.bindText(4, entity.language)
            statement.bindLong(5, if (entity.learned) 1L else 0L)
            // Index 6 is the WHERE placeholder, bound again from entity.id.
            statement.bindLong(6, entity.id.toLong())
        }
    }

    /**
     * Returns the row id that insertAndReturnId reports for the new row.
     */
    override fun insert(word: SavedWord): Long =
        performBlocking(__db, false, true) { insertAdapter.insertAndReturnId(it, word) }

    override fun update(word: SavedWord) {
        // The changed-row count from handle is discarded, so a word that matched no row goes
        // unreported.
        performBlocking(__db, false, true) { updateAdapter.handle(it, word) }
    }

    override fun delete(id: Int) {
        // use closes the statement even when binding or stepping throws.
        performBlocking(__db, false, true) { connection ->
            connection.prepare("DELETE FROM word_table WHERE id = ?").use {
                it.bindLong(1, id.toLong())
                it.step()
            }
        }
    }

    /**
     * Read-only and outside a transaction. LIMIT 1 keeps only the first match, and the result is
     * null when step finds no row.
     */
    override fun findWord(word: String, language: String): SavedWord? =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM word_table WHERE word = ? AND language = ? LIMIT 1").use {
                it.bindText(1, word)
                it.bindText(2, language)
                if (it.step()) readWord(it) else null
            }
        }

    /**
     * The table list passed to createFlow ties re-emission to writes on word_table. Each emission
     * builds a new list in ascending id order.
     */
    override fun observeWords(): Flow<List<SavedWord>> =
        createFlow(__db, false, arrayOf("word_table")) { connection: SQLiteConnection ->
            connection.prepare("SELECT * FROM word_table ORDER BY id").use {
                val words = mutableListOf<SavedWord>()
                while (it.step()) words += readWord(it)
                words
            }
        }

    /**
     * Looks up each column by name for every row it reads. The id is read as long and narrowed to
     * int, and a nonzero isLearned becomes true.
     */
    private fun readWord(statement: SQLiteStatement) = SavedWord(
        id = statement.getLong(getColumnIndexOrThrow(statement, "id")).toInt(),
        word = statement.getText(getColumnIndexOrThrow(statement, "word")),
        translation = statement.getText(getColumnIndexOrThrow(statement, "translated")),
        language = statement.getText(getColumnIndexOrThrow(statement, "language")),
        learned = statement.getLong(getColumnIndexOrThrow(statement, "isLearned")) != 0L,
    )

    companion object {
        // No type converters are used for word_table.
        fun getConverters(): List<KClass<*>> = emptyList()
    }
}
