/*
 * Implements the Room database declared by LanguageReadingDatabase for word_table and book_table.
 * The DAOs are created lazily, once per database object, on first access. The open delegate tells
 * Room how to create, drop and validate the two tables at schema version 3. Each open starts the
 * invalidation tracker on that connection, which watches both tables. Two auto-migrations are
 * registered in order, and no spec classes are required.
 */
package lib.module.languagereadingmodule.data.local;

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
import lib.module.languagereadingmodule.data.local.dao.BookDao;
import lib.module.languagereadingmodule.data.local.dao.BookDaoImpl;
import lib.module.languagereadingmodule.data.local.dao.WordDao;
import lib.module.languagereadingmodule.data.local.dao.WordDaoImpl;
import unnamed.FirstAutoMigration;
import unnamed.WordTableMigration;

public final class LanguageReadingDatabase_Impl extends LanguageReadingDatabase {
    /**
     * Lazy keeps one DAO per database object; the lambda passes this database to the DAO
     * constructor.
     */
    public final Lazy wordDao$delegate = LazyKt.lazy(() -> createWordDao(this));
    public final Lazy bookDao$delegate = LazyKt.lazy(() -> createBookDao(this));

    @Override
    public WordDao wordDao() {
        return (WordDao)this.wordDao$delegate.getValue();
    }

    @Override
    public BookDao bookDao() {
        return (BookDao)this.bookDao$delegate.getValue();
    }

    @Override
    public Map getRequiredTypeConverterClasses() {
        // Maps each DAO's Kotlin class to the converter classes its implementation reports; the
        // LinkedHashMap keeps WordDao first.
        Map converters = (Map)(new LinkedHashMap());
        converters.put(Reflection.getOrCreateKotlinClass(WordDao.class), WordDaoImpl.Companion.getRequiredConverters());
        converters.put(Reflection.getOrCreateKotlinClass(BookDao.class), BookDaoImpl.Companion.getRequiredConverters());
        return converters;
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        // The migrations are returned in the order they are added; the autoMigrationSpecs map is
        // not read.
        List result = new ArrayList();
        result.add(new FirstAutoMigration());
        result.add(new WordTableMigration());
        return result;
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        // Empty, which agrees with createAutoMigrations taking nothing from the spec map.
        Set specClasses = new LinkedHashSet();
        return specClasses;
    }

    @Override
    public void clearAllTables() {
        // false tells Room that the database has no foreign keys, which agrees with the empty
        // foreign key sets in onValidateSchema; both tables are cleared.
        super.performClear(false, "word_table", "book_table");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so only the two real tables are tracked for changes.
        LinkedHashMap shadowTablesMap = new LinkedHashMap();
        LinkedHashMap viewTables = new LinkedHashMap();
        return new InvalidationTracker(this, shadowTablesMap, viewTables,
                new String[]{"word_table", "book_table"});
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // The first string must equal the identity hash that createAllTables writes into
        // room_master_table.
        return new RoomOpenDelegate(3,
                "0576ea1537b492f0610e83837c511b8d", "c8a0fca0ed7ebafc60e7c67ec5454a16") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // IF NOT EXISTS lets this run again without failing. These column definitions must
                // agree with the layouts checked in onValidateSchema.
                SQLite.execSQL(connection,
                        "CREATE TABLE IF NOT EXISTS `word_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `translated` TEXT NOT NULL, `language` TEXT NOT NULL, `isLearned` INTEGER NOT NULL, `bookTitle` TEXT, `sourceLanguage` TEXT)");
                SQLite.execSQL(connection,
                        "CREATE TABLE IF NOT EXISTS `book_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `title` TEXT, `story` TEXT, `source_lang_code` TEXT NOT NULL, `target_lang_code` TEXT NOT NULL, `imgPath` TEXT)");
                SQLite.execSQL(connection,
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the schema hash into the master table's single fixed-id row; OR REPLACE
                // overwrites the row if it already exists.
                SQLite.execSQL(connection,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0576ea1537b492f0610e83837c511b8d')");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Runs on every open and binds change tracking to the connection that was just
                // opened.
                initTracker(LanguageReadingDatabase_Impl.this, connection);
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only the two entity tables are dropped; room_master_table stays.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `word_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `book_table`");
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Runs before migration steps and removes Room's FTS sync triggers, even though
                // neither table here is created as a virtual FTS table.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Map _columnsWordTable = (Map)(new LinkedHashMap());
                // The Column arguments are name, type, not-null flag, primary-key position (1 for
                // id, 0 for the rest), default value and how the column was created; they have to
                // match the definitions in createAllTables.
                _columnsWordTable.put("id", new TableInfo.Column("id",
                        "INTEGER", true, 1, (String)null, 1));
                _columnsWordTable.put("word", new TableInfo.Column("word",
                        "TEXT", true, 0, (String)null, 1));
                _columnsWordTable.put("translated", new TableInfo.Column("translated",
                        "TEXT", true, 0, (String)null, 1));
                _columnsWordTable.put("language", new TableInfo.Column("language",
                        "TEXT", true, 0, (String)null, 1));
                _columnsWordTable.put("isLearned", new TableInfo.Column("isLearned",
                        "INTEGER", true, 0, (String)null, 1));
                // bookTitle and sourceLanguage are nullable, matching the TEXT columns that lack
                // NOT NULL in createAllTables.
                _columnsWordTable.put("bookTitle", new TableInfo.Column("bookTitle",
                        "TEXT", false, 0, (String)null, 1));
                _columnsWordTable.put("sourceLanguage", new TableInfo.Column("sourceLanguage",
                        "TEXT", false, 0, (String)null, 1));
                Set _foreignKeysWordTable = (Set)(new LinkedHashSet());
                Set _indicesWordTable = (Set)(new LinkedHashSet());
                TableInfo _infoWordTable = new TableInfo("word_table",
                        _columnsWordTable, _foreignKeysWordTable, _indicesWordTable);
                // Reads the live layout from the database; any difference in columns, foreign keys
                // or indices fails validation.
                TableInfo _existingWordTable = TableInfo.read(connection, "word_table");
                if (!_infoWordTable.equals(_existingWordTable)) {
                    // A false result carries the expected and found layouts so the mismatch is
                    // visible. book_table is checked only after word_table passes, so at most one
                    // table is reported.
                    return new RoomOpenDelegate.ValidationResult(false,
                            "word_table(lib.module.languagereadingmodule.data.local.entity.WordEntity).\n Expected:\n" + _infoWordTable + "\n Found:\n" + _existingWordTable);
                } else {
                    Map _columnsBookTable = (Map)(new LinkedHashMap());
                    _columnsBookTable.put("id", new TableInfo.Column("id",
                            "INTEGER", true, 1, (String)null, 1));
                    // book_id is a required integer, separate from the autoincrement id that is
                    // the primary key.
                    _columnsBookTable.put("book_id", new TableInfo.Column("book_id",
                            "INTEGER", true, 0, (String)null, 1));
                    _columnsBookTable.put("title", new TableInfo.Column("title",
                            "TEXT", false, 0, (String)null, 1));
                    _columnsBookTable.put("story", new TableInfo.Column("story",
                            "TEXT", false, 0, (String)null, 1));
                    _columnsBookTable.put("source_lang_code", new TableInfo.Column("source_lang_code",
                            "TEXT", true, 0, (String)null, 1));
                    _columnsBookTable.put("target_lang_code", new TableInfo.Column("target_lang_code",
                            "TEXT", true, 0, (String)null, 1));
                    _columnsBookTable.put("imgPath", new TableInfo.Column("imgPath",
                            "TEXT", false, 0, (String)null, 1));
                    Set _foreignKeysBookTable = (Set)(new LinkedHashSet());
                    Set _indicesBookTable = (Set)(new LinkedHashSet());
                    TableInfo _infoBookTable = new TableInfo("book_table",
                            _columnsBookTable, _foreignKeysBookTable, _indicesBookTable);
                    TableInfo _existingBookTable = TableInfo.read(connection, "book_table");
                    // On success the result is true with no message.
                    return !_infoBookTable.equals(_existingBookTable) ? new RoomOpenDelegate.ValidationResult(false,
                            "book_table(lib.module.languagereadingmodule.data.local.entity.BookEntity).\n Expected:\n" + _infoBookTable + "\n Found:\n" + _existingBookTable) : new RoomOpenDelegate.ValidationResult(true, (String)null);
                }
            }
        };
    }

    /**
     * Called from onOpen with the connection Room has just opened.
     */
    public static final void initTracker(LanguageReadingDatabase_Impl database, SQLiteConnection startedConnection) {
        database.internalInitInvalidationTracker(startedConnection);
    }

    public static WordDaoImpl createWordDao(LanguageReadingDatabase_Impl database) {
        return new WordDaoImpl(database);
    }

    public static BookDaoImpl createBookDao(LanguageReadingDatabase_Impl database) {
        return new BookDaoImpl(database);
    }

}
