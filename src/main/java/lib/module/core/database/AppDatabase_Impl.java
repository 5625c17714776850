/*
 * Concrete Room database with two tables, translated_table and chat_table. Room calls the
 * overridden factory methods: createOpenDelegate supplies the SQL that creates, drops and checks
 * the tables, createInvalidationTracker names the tables whose changes are tracked, and
 * getRequiredTypeConverterClasses reports the converters each DAO needs. Each DAO is built lazily
 * from this database on first access. onOpen hooks the invalidation tracker to every connection as
 * it is opened.
 */
package lib.module.core.database;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ChatDao;
import unnamed.ChatDaoImpl;
import unnamed.CollectionsKt;
import unnamed.DBUtil;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.Reflection;
import unnamed.RoomOpenDelegate;
import unnamed.SQLite;
import unnamed.SQLiteConnection;
import unnamed.TableInfo;
import unnamed.WordDao;
import unnamed.WordDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Built on the first getDao call and reused afterwards; the DAO receives this database
     * instance.
     */
    public final Lazy wordDao = LazyKt.lazy(() -> createWordDao(this));
    /**
     * Holds a ChatDaoImpl, built lazily in the same way as the word DAO.
     */
    public final Lazy typeConverters = LazyKt.lazy(() -> createChatDao(this));

    public static WordDaoImpl createWordDao(AppDatabase_Impl appDatabase_Impl) {
        return new WordDaoImpl(appDatabase_Impl);
    }

    public static ChatDaoImpl createChatDao(AppDatabase_Impl appDatabase_Impl) {
        return new ChatDaoImpl(appDatabase_Impl);
    }

    // Lets the open delegate reach the inherited tracker initialisation.
    public static final void initInvalidationTracker(AppDatabase_Impl appDatabase_Impl, SQLiteConnection connection) {
        appDatabase_Impl.internalInitInvalidationTracker(connection);
    }

    @Override
    public List createAutoMigrations(Map specs) {
        // No auto-migrations are declared, so the specs map is ignored and an empty list is
        // returned.
        return new ArrayList();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks the two entity tables by name; the empty maps mean no shadow tables and no views
        // take part.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "translated_table", "chat_table");
    }

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        // The first hash string passed here is the same one that createAllTables writes into
        // room_master_table, which Room compares on open to detect a schema change.
        RoomOpenDelegate delegate = new RoomOpenDelegate(3, "f8701c8349bfaf32dff7befc78c22e97", "9ef2d59541873a281081714db40f7ed6") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // Every column except the primary key is nullable; AUTOINCREMENT makes SQLite hand
                // out increasing ids that are not reused after deletes.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `translated_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `text_source` TEXT, `text_target` TEXT, `lang_source` TEXT, `lang_target` TEXT, `translate_type` INTEGER, `favorite` INTEGER, `thumb` BLOB)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_id` TEXT, `app_name` TEXT, `body` TEXT, `title` TEXT, `time` TEXT, `is_read` INTEGER, `is_sender` INTEGER NOT NULL, `total_count` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_chat_table_package_id` ON `chat_table` (`package_id`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash; INSERT OR REPLACE keeps a single row even
                // when this runs again.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8701c8349bfaf32dff7befc78c22e97')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only the entity tables are dropped; room_master_table survives, and the
                // package_id index goes away with chat_table.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `translated_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_table`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Connects the invalidation tracker to each connection as it is opened.
                AppDatabase_Impl.initInvalidationTracker(AppDatabase_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Removes full-text-search sync triggers before a migration alters tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Map map = new LinkedHashMap();
                // The arguments are name, SQL type, not-null flag, primary-key position (1 only
                // for id, 0 otherwise) and default value, followed by one more flag.
                map.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                map.put("text_source", new TableInfo.Column("text_source", "TEXT", false, 0, null, 1));
                map.put("text_target", new TableInfo.Column("text_target", "TEXT", false, 0, null, 1));
                map.put("lang_source", new TableInfo.Column("lang_source", "TEXT", false, 0, null, 1));
                map.put("lang_target", new TableInfo.Column("lang_target", "TEXT", false, 0, null, 1));
                map.put("translate_type", new TableInfo.Column("translate_type", "INTEGER", false, 0, null, 1));
                map.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, 1));
                map.put("thumb", new TableInfo.Column("thumb", "BLOB", false, 0, null, 1));
                TableInfo translatedInfo = new TableInfo("translated_table", map, new LinkedHashSet(), new LinkedHashSet());
                TableInfo translatedFound = TableInfo.Companion.read(connection, "translated_table");
                // translated_table is checked first and validation stops at the first mismatch,
                // returning a message with the entity class plus the expected and found table
                // descriptions; chat_table is then not read.
                if (!translatedInfo.equals(translatedFound)) {
                    return new RoomOpenDelegate.ValidationResult(false, "translated_table(lib.module.core.database.model.TranslatedWordData).\n Expected:\n" + translatedInfo + "\n Found:\n" + translatedFound);
                }
                Map map2 = new LinkedHashMap();
                map2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                map2.put("package_id", new TableInfo.Column("package_id", "TEXT", false, 0, null, 1));
                map2.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
                map2.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                map2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                map2.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                map2.put("is_read", new TableInfo.Column("is_read", "INTEGER", false, 0, null, 1));
                // is_sender and total_count are the only not-null columns, matching the NOT NULL
                // in the create statement.
                map2.put("is_sender", new TableInfo.Column("is_sender", "INTEGER", true, 0, null, 1));
                map2.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, 1));
                Set chatIndices = new LinkedHashSet();
                // The schema must also hold a non-unique ascending index on package_id named
                // exactly as in createAllTables, or validation fails.
                chatIndices.add(new TableInfo.Index("index_chat_table_package_id", false, CollectionsKt.listOf("package_id"), CollectionsKt.listOf("ASC")));
                TableInfo chatInfo = new TableInfo("chat_table", map2, new LinkedHashSet(), chatIndices);
                TableInfo chatFound = TableInfo.Companion.read(connection, "chat_table");
                // Success is reported only when both tables matched.
                if (chatInfo.equals(chatFound)) {
                    return new RoomOpenDelegate.ValidationResult(true, null);
                }
                return new RoomOpenDelegate.ValidationResult(false, "chat_table(lib.module.core.database.model.ChatMessages).\n Expected:\n" + chatInfo + "\n Found:\n" + chatFound);
            }
        };
        return delegate;
    }

    @Override
    public Map getRequiredTypeConverterClasses() {
        Map map = new LinkedHashMap();
        // Keyed by DAO class; each value is the converter list that the DAO's implementation
        // reports.
        map.put(Reflection.getOrCreateKotlinClass(WordDao.class), WordDaoImpl.Companion.getRequiredConverters());
        map.put(Reflection.getOrCreateKotlinClass(ChatDao.class), ChatDaoImpl.Companion.getRequiredConverters());
        return map;
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public WordDao getDao() {
        return (WordDao) wordDao.getValue();
    }
}
