/*
 * Concrete Room database for one `words` table at schema version 1. createOpenDelegate supplies
 * the callbacks Room runs against the file: creating the table plus the room_master_table identity
 * row, dropping it, checking the live schema against the expected columns, and starting the
 * invalidation tracker on open. The DAO is created on the first wordDao() call and reused
 * afterwards. The table name `words` appears in createInvalidationTracker, clearAllTables and the
 * delegate's SQL and validation, so a rename must change every one of those places together.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import unnamed.ContentRepository;

public final class WordsDatabase_Impl extends WordsDatabase {
    /**
     * LazyKt.lazy with only an initializer is synchronized, so concurrent first calls to wordDao()
     * still construct a single WordDao.
     */
    public final Lazy wordDaoLazy = LazyKt.lazy(() -> createWordDao(this));

    public static WordDao createWordDao(WordsDatabase_Impl instance) {
        return new WordDao(instance);
    }

    /**
     * Static bridge that lets the open delegate's onOpen run internalInitInvalidationTracker on
     * this database with the newly opened connection.
     */
    public static final void internalInitInvalidationTracker(WordsDatabase_Impl instance, SQLiteConnection connection) {
        instance.internalInitInvalidationTracker(connection);
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, so a new empty list is returned.
        return new ArrayList<>();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap _viewTables = new LinkedHashMap<>();
        // Only `words` is observed. The empty maps mean there are no shadow tables and no views to
        // map onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "words");
    }

    @Override
    public void clearAllTables() {
        // Delegates to Room's performClear for the `words` table only.
        super.performClear(false, "words");
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public Map getRequiredTypeConverterClasses() {
        Map _typeConvertersMap = new LinkedHashMap<>();
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ContentRepository.class), WordDao.Companion.getEmptyList());
        return _typeConvertersMap;
    }

    @Override
    public ContentRepository wordDao() {
        // The cast is needed because the Lazy field is raw. The first call runs createWordDao, and
        // later calls return the same instance.
        return (ContentRepository) wordDaoLazy.getValue();
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Version 1 comes first. The first hash is the same string that createAllTables writes
        // into room_master_table, which lets Room recognise this schema when the file is opened
        // later.
        return new RoomOpenDelegate(1, "684a3d5b337b56a24b99161c0a656b85", "8202c88f28d6cc33716a54478f7a6df4") {
            // Creates all tables.
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // `id` TEXT is the primary key. learnTime is the only column without NOT NULL, so
                // its Java side can hold null.
                SQLite.execSQL(connection,
                        "CREATE TABLE IF NOT EXISTS `words` (`id` TEXT NOT NULL, `language` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `wordId` INTEGER NOT NULL, `word` TEXT NOT NULL, `hasImage` INTEGER NOT NULL, `know` INTEGER NOT NULL, `learned` INTEGER NOT NULL, `learnTime` INTEGER, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE keeps a single row even if
                // tables are created again.
                SQLite.execSQL(connection,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '684a3d5b337b56a24b99161c0a656b85')");
            }

            // Drops all tables.
            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only `words` is dropped. room_master_table survives and is refreshed the next
                // time createAllTables runs.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `words`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            // Called when the database is opened.
            @Override
            public void onOpen(SQLiteConnection connection) {
                // The tracker is initialised on the connection being opened, so observers of
                // `words` get change notifications from then on.
                WordsDatabase_Impl.internalInitInvalidationTracker(WordsDatabase_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            // Called before a migration runs.
            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Any FTS sync triggers are removed before the migration statements run.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Checks the existing `words` table against the expected schema.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Map _columnsWords = new LinkedHashMap<>();
                // Arguments are name, SQL type, notNull, primary-key position (1 for id, 0 for
                // every other column), default value, and created-from.
                _columnsWords.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWords.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
                _columnsWords.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                _columnsWords.put("wordId", new TableInfo.Column("wordId", "INTEGER", true, 0, null, 1));
                _columnsWords.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
                _columnsWords.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", true, 0, null, 1));
                _columnsWords.put("know", new TableInfo.Column("know", "INTEGER", true, 0, null, 1));
                _columnsWords.put("learned", new TableInfo.Column("learned", "INTEGER", true, 0, null, 1));
                // notNull is false only here, matching the column that lacks NOT NULL in
                // createAllTables.
                _columnsWords.put("learnTime", new TableInfo.Column("learnTime", "INTEGER", false, 0, null, 1));
                LinkedHashSet _foreignKeysWords = new LinkedHashSet<>();
                LinkedHashSet _indicesWords = new LinkedHashSet<>();
                TableInfo _infoWords = new TableInfo("words", _columnsWords, _foreignKeysWords, _indicesWords);
                TableInfo _existingWords = TableInfo.read(connection, "words");
                // A difference in any column's type, nullability, key position or default, or in
                // foreign keys or indices, fails validation. The message lists the expected and
                // the found table info side by side.
                if (!_infoWords.equals(_existingWords)) {
                    return new RoomOpenDelegate.ValidationResult(false,
                            "words(com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity).\n Expected:\n"
                            + _infoWords + "\n Found:\n" + _existingWords);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }
}
