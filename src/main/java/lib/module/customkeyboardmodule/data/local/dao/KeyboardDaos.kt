/*
 * Data access for the module's three Room tables, written as raw SQL over a SQLiteConnection.
 * Reads go through createFlow, which runs the query again whenever the named table changes. Writes
 * go through performSuspending as write transactions. The private rows helper prepares, binds and
 * steps statements. insert and change run a statement and then read SQLite's last_insert_rowid()
 * or changes(), so the write and its follow-up query must run on the same connection.
 */
package lib.module.customkeyboardmodule.data.local.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import lib.module.customkeyboardmodule.data.local.entitiy.DownloadedThemeEntity
import lib.module.customkeyboardmodule.data.local.entitiy.MessageTemplateEntity
import lib.module.customkeyboardmodule.data.local.entitiy.ThemeEntity

/**
 * Access to theme_table: insert returns the new row id, and update and delete return the number of
 * rows changed.
 */
interface ThemeDao {
    fun observeThemes(): Flow<List<ThemeEntity>>
    suspend fun insert(theme: ThemeEntity): Long
    suspend fun update(theme: ThemeEntity): Int
    suspend fun delete(id: Int): Int
}

interface MessageTemplateDao {
    fun observeTemplates(): Flow<List<MessageTemplateEntity>>
    /** Inserts, or replaces the row with the template's id; an id of 0 gets a new id. */
    suspend fun upsert(template: MessageTemplateEntity): Long
    suspend fun delete(id: Int): Int
}

/**
 * The only write is insert, which replaces any row that has the same id.
 */
interface DownloadedThemeDao {
    fun observeThemes(): Flow<List<DownloadedThemeEntity>>
    suspend fun insert(theme: DownloadedThemeEntity): Long
}

/** Runs [sql] with [args] bound in order and returns the rows [read] makes of each result row. */
private fun <T> SQLiteConnection.rows(sql: String, args: List<Any>, read: (SQLiteStatement) -> T): List<T> =
    prepare(sql).use { statement ->
        args.forEachIndexed { i, arg ->
            if (arg is String) statement.bindText(i + 1, arg) else statement.bindLong(i + 1, (arg as Number).toLong())
        }
        // Parameters are bound 1-based: strings as text and anything else through Number, so any
        // other type fails the cast. Stepping stops at the first false. A statement with no result
        // rows, such as an INSERT, therefore runs once and yields an empty list.
        generateSequence { if (statement.step()) read(statement) else null }.toList()
    }

/**
 * Runs the write, then reads last_insert_rowid() on the same connection. That value is kept per
 * connection, so reading it elsewhere would not reflect this insert.
 */
private fun SQLiteConnection.insert(sql: String, args: List<Any>): Long {
    rows(sql, args) { }
    return rows("SELECT last_insert_rowid()", emptyList()) { it.getLong(0) }.first()
}

/**
 * changes() counts the rows touched by the last statement on this connection, so updating or
 * deleting a missing id returns 0.
 */
private fun SQLiteConnection.change(sql: String, args: List<Any>): Int {
    rows(sql, args) { }
    return rows("SELECT changes()", emptyList()) { it.getLong(0).toInt() }.first()
}

class ThemeDaoImpl(private val db: RoomDatabase) : ThemeDao {
    /**
     * Columns are read by position. SELECT * must therefore yield id, keyboard background, key
     * text, key background, key type and preview, in that order. The flow queries again whenever
     * theme_table changes.
     */
    override fun observeThemes() = createFlow(db, false, arrayOf("theme_table")) { connection ->
        connection.rows("SELECT * FROM theme_table", emptyList()) {
            ThemeEntity(it.getLong(0).toInt(), it.getText(1), it.getText(2), it.getText(3), it.getText(4), it.getText(5))
        }
    }

    /**
     * nullif(?, 0) turns id 0 into NULL, so the database assigns the id and last_insert_rowid
     * returns it. A non-zero id is inserted as given.
     */
    override suspend fun insert(theme: ThemeEntity) = performSuspending(db, false, true) {
        it.insert(
            "INSERT INTO theme_table (id, keyboard_background_color, key_text_color, key_background_color, key_type, preview_uri) VALUES (nullif(?, 0), ?, ?, ?, ?, ?)",
            listOf(theme.id, theme.keyboardBackgroundColor, theme.keyTextColor, theme.keyBackgroundColor, theme.keyType, theme.previewUri)
        )
    }

    /**
     * Matches by id only. The id itself is never changed, and a missing id returns 0.
     */
    override suspend fun update(theme: ThemeEntity) = performSuspending(db, false, true) {
        it.change(
            "UPDATE theme_table SET keyboard_background_color = ?, key_text_color = ?, key_background_color = ?, key_type = ?, preview_uri = ? WHERE id = ?",
            listOf(theme.keyboardBackgroundColor, theme.keyTextColor, theme.keyBackgroundColor, theme.keyType, theme.previewUri, theme.id)
        )
    }

    override suspend fun delete(id: Int) = performSuspending(db, false, true) {
        it.change("DELETE FROM theme_table WHERE id = ?", listOf(id))
    }
}

class MessageTemplateDaoImpl(private val db: RoomDatabase) : MessageTemplateDao {
    /**
     * Two columns, read by position: id, then message.
     */
    override fun observeTemplates() = createFlow(db, false, arrayOf("message_template_table")) { connection ->
        connection.rows("SELECT * FROM message_template_table", emptyList()) { MessageTemplateEntity(it.getLong(0).toInt(), it.getText(1)) }
    }

    /**
     * The same nullif rule applies to id 0. When a non-zero id already exists, OR REPLACE deletes
     * that row and inserts the new one, and that id is returned.
     */
    override suspend fun upsert(template: MessageTemplateEntity) = performSuspending(db, false, true) {
        it.insert("INSERT OR REPLACE INTO message_template_table (id, message) VALUES (nullif(?, 0), ?)", listOf(template.id, template.message))
    }

    override suspend fun delete(id: Int) = performSuspending(db, false, true) {
        it.change("DELETE FROM message_template_table WHERE id = ?", listOf(id))
    }
}

class DownloadedThemeDaoImpl(private val db: RoomDatabase) : DownloadedThemeDao {
    /**
     * Ten columns, read by position. The stroke width and the radius are read as integers, the
     * rest as text.
     */
    override fun observeThemes() = createFlow(db, false, arrayOf("downloaded_theme_entity")) { connection ->
        connection.rows("SELECT * FROM downloaded_theme_entity", emptyList()) {
            DownloadedThemeEntity(
                it.getLong(0).toInt(), it.getText(1), it.getText(2), it.getLong(3).toInt(), it.getText(4),
                it.getText(5), it.getText(6), it.getLong(7).toInt(), it.getText(8), it.getText(9)
            )
        }
    }

    /**
     * The remote id is stored as given, with no nullif. Saving a theme twice therefore replaces
     * the earlier row instead of adding another.
     */
    override suspend fun insert(theme: DownloadedThemeEntity) = performSuspending(db, false, true) {
        it.insert(
            "INSERT OR REPLACE INTO downloaded_theme_entity (id, key_text_color, key_background_stroke_color, key_background_stroke_width_dp, key_background_type, key_background_color_1, key_background_color_2, key_background_radius_dp, preview_url, keyboard_background_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            listOf(
                theme.id, theme.keyTextColor, theme.keyBackgroundStrokeColor, theme.keyBackgroundStrokeWidthDp, theme.keyBackgroundType,
                theme.keyBackgroundColor1, theme.keyBackgroundColor2, theme.keyBackgroundRadiusDp, theme.previewUrl, theme.keyboardBackgroundUrl
            )
        )
    }
}
