/*
 * Room's generated implementation of the video-book database, holding two tables: word_table for
 * saved words and book_table for downloaded books. createOpenDelegate tells Room how to create,
 * drop and validate those tables and what to run around migrations and on open; the other
 * overrides list the tables for change tracking and clearing, declare no auto-migrations, and name
 * the type converters each DAO needs. DAO objects are made lazily and then reused, so every call
 * to wordDao() or bookDao() returns the same instance bound to this database.
 */
package lib.module.languagevideobook.data.local;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class VideoBookDatabase_Impl extends VideoBookDatabase {
    /**
     * Lazy holders make each DAO once, on first request, and the lambda passes this database so
     * the DAO queries through it.
     */
    public final Lazy wordDao$delegate = LazyKt.lazy(() -> new VideoWordDao_Impl(this));
    public final Lazy bookDao$delegate = LazyKt.lazy(() -> new VideoBookDao_Impl(this));

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 2 plus two identity hashes that Room checks against the hash stored in
        // room_master_table; the first one matches the value written by createAllTables below.
        return new RoomOpenDelegate(2, "34b59f4fdaec670750239c6631d77d1c", "076f94bf29157a5e89f816fc14576ae0") {
            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Room's helper removes full-text-search sync triggers before migrations run, so a
                // migration does not fire stale triggers.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void createAllTables(SQLiteConnection connection) {
                // Column names and types here must match onValidateSchema exactly, or opening
                // fails validation.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `word_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `translated` TEXT NOT NULL, `language` TEXT NOT NULL, `isLearned` INTEGER NOT NULL)");
                // title, story, imgPath, videoPath and textPath have no NOT NULL, so those fields
                // may be absent for a book.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `book_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `title` TEXT, `story` TEXT, `source_lang_code` TEXT NOT NULL, `target_lang_code` TEXT NOT NULL, `imgPath` TEXT, `videoPath` TEXT, `textPath` TEXT)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash; INSERT OR REPLACE keeps a single row even
                // after repeated creation.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34b59f4fdaec670750239c6631d77d1c')");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Starts change tracking on each open so observers of word_table and book_table
                // hear about writes.
                VideoBookDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only the two entity tables are dropped; room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `word_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `book_table`");
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Each Column gives name, type, not-null flag, primary key position, default and
                // creation source; "id" is the only column with key position 1, the others have 0.
                Map _columnsWordTable = new LinkedHashMap();
                _columnsWordTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsWordTable.put("word", new TableInfo.Column("word", "TEXT", true, 0, (String) null, 1));
                _columnsWordTable.put("translated", new TableInfo.Column("translated", "TEXT", true, 0, (String) null, 1));
                _columnsWordTable.put("language", new TableInfo.Column("language", "TEXT", true, 0, (String) null, 1));
                _columnsWordTable.put("isLearned", new TableInfo.Column("isLearned", "INTEGER", true, 0, (String) null, 1));
                Set _foreignKeysWordTable = new LinkedHashSet();
                Set _indicesWordTable = new LinkedHashSet();
                TableInfo _infoWordTable = new TableInfo("word_table", _columnsWordTable, _foreignKeysWordTable, _indicesWordTable);
                TableInfo.Companion reader = TableInfo.Companion;
                TableInfo _existingWordTable = reader.read(connection, "word_table");
                // Returns at the first mismatch with the expected and found layouts in the
                // message, so book_table is not checked when word_table already fails.
                if (!_infoWordTable.equals(_existingWordTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "word_table(lib.module.languagevideobook.data.local.entity.WordEntity).\n Expected:\n" + _infoWordTable + "\n Found:\n" + _existingWordTable);
                }
                Map _columnsBookTable = new LinkedHashMap();
                _columnsBookTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsBookTable.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, (String) null, 1));
                // Nullable columns are marked false for not-null here to match the plain TEXT
                // columns created above.
                _columnsBookTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String) null, 1));
                _columnsBookTable.put("story", new TableInfo.Column("story", "TEXT", false, 0, (String) null, 1));
                _columnsBookTable.put("source_lang_code", new TableInfo.Column("source_lang_code", "TEXT", true, 0, (String) null, 1));
                _columnsBookTable.put("target_lang_code", new TableInfo.Column("target_lang_code", "TEXT", true, 0, (String) null, 1));
                _columnsBookTable.put("imgPath", new TableInfo.Column("imgPath", "TEXT", false, 0, (String) null, 1));
                _columnsBookTable.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, (String) null, 1));
                _columnsBookTable.put("textPath", new TableInfo.Column("textPath", "TEXT", false, 0, (String) null, 1));
                Set _foreignKeysBookTable = new LinkedHashSet();
                Set _indicesBookTable = new LinkedHashSet();
                TableInfo _infoBookTable = new TableInfo("book_table", _columnsBookTable, _foreignKeysBookTable, _indicesBookTable);
                // The same TableInfo reader is reused for the second table.
                TableInfo _existingBookTable = reader.read(connection, "book_table");
                if (!_infoBookTable.equals(_existingBookTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "book_table(lib.module.languagevideobook.data.local.entity.VideoBookEntity).\n Expected:\n" + _infoBookTable + "\n Found:\n" + _existingBookTable);
                }
                // Reached only when both tables match their expected layouts.
                return new RoomOpenDelegate.ValidationResult(true, (String) null);
            }
        };
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked; only the two named
        // tables are.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "word_table", "book_table");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows of both tables while keeping their layouts.
        super.performClear(false, "word_table", "book_table");
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        // Empty set and list: this database declares no automatic migrations.
        return new LinkedHashSet();
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public Map getRequiredTypeConverterClasses() {
        // Keyed by each DAO's Kotlin class and filled from each generated DAO's own converter
        // list, so adding a DAO means adding its entry here.
        Map _coreConvertersMap = new LinkedHashMap();
        _coreConvertersMap.put(Reflection.getOrCreateKotlinClass(VideoWordDao.class), VideoWordDao_Impl.Companion.getConverters());
        _coreConvertersMap.put(Reflection.getOrCreateKotlinClass(VideoBookDao.class), VideoBookDao_Impl.Companion.getConverters());
        return _coreConvertersMap;
    }

    @Override
    public VideoWordDao wordDao() {
        // The cast is needed because the Lazy field holds an untyped value.
        return (VideoWordDao) this.wordDao$delegate.getValue();
    }

    @Override
    public VideoBookDao bookDao() {
        return (VideoBookDao) this.bookDao$delegate.getValue();
    }
}
