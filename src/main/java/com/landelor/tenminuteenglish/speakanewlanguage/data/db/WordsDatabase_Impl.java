package com.landelor.tenminuteenglish.speakanewlanguage.data.db;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.a29;
import unnamed.cm5;
import unnamed.co8;
import unnamed.ContentRepository;
import unnamed.gz8;
import unnamed.n72;
import unnamed.pm5;
import unnamed.vra;
import unnamed.z19;

public final class WordsDatabase_Impl extends WordsDatabase {
    /**
     * wordDao() reads this holder via getValue(). The DAO itself comes from createWordDao.
     */
    public final cm5 wordDaoLazy = pm5.a(() -> createWordDao(this));

    public static WordDao createWordDao(WordsDatabase_Impl instance) {
        return new WordDao(instance);
    }

    public static final void internalInitInvalidationTracker(WordsDatabase_Impl instance, a29 connection) {
        instance.internalInitInvalidationTracker(connection);
    }

    @Override
    public List createAutoMigrations(Map autoMigrationSpecs) {
        // Schema version is 1 and no auto-migrations are declared, so the list stays empty.
        return new ArrayList<>();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap _viewTables = new LinkedHashMap<>();
        // Only the words table is observed. There are no shadow tables or views, so both maps stay
        // empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "words");
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    public Map getRequiredTypeConverterClasses() {
        Map _typeConvertersMap = new LinkedHashMap<>();
        _typeConvertersMap.put(co8.b(ContentRepository.class), WordDao.Companion.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ContentRepository wordDao() {
        // The cast holds only while WordDao is a ContentRepository. Otherwise the first call
        // throws ClassCastException.
        return (ContentRepository) wordDaoLazy.getValue();
    }

    @Override
    public gz8 createOpenDelegate() {
        // The first hash string is identical to the identity_hash written into room_master_table
        // below. Change both together whenever the schema changes.
        return new gz8(1, "684a3d5b337b56a24b99161c0a656b85", "82e73e9aa2f45b2a80e88bc93a93a702") {
            // Creates all tables.
            @Override
            public void a(a29 connection) {
                z19.a(connection,
                        "CREATE TABLE IF NOT EXISTS `words` (`id` TEXT NOT NULL, `language` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `wordId` INTEGER NOT NULL, `word` TEXT NOT NULL, `hasImage` INTEGER NOT NULL, `know` INTEGER NOT NULL, `learned` INTEGER NOT NULL, `learnTime` INTEGER, PRIMARY KEY(`id`))");
                z19.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps a single row with id 42 instead of adding a duplicate when this
                // runs again.
                z19.a(connection,
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '684a3d5b337b56a24b99161c0a656b85')");
            }

            // Drops all tables.
            @Override
            public void b(a29 connection) {
                // Only words is dropped, so every stored word is lost. room_master_table is left
                // in place.
                z19.a(connection, "DROP TABLE IF EXISTS `words`");
            }

            @Override
            public void f(a29 connection) {
            }

            // Called when the database is opened.
            @Override
            public void g(a29 connection) {
                WordsDatabase_Impl.internalInitInvalidationTracker(WordsDatabase_Impl.this, connection);
            }

            @Override
            public void h(a29 connection) {
            }

            // Called before a migration runs.
            @Override
            public void i(a29 connection) {
                n72.a(connection);
            }

            // Checks the existing `words` table against the expected schema.
            @Override
            public gz8.a j(a29 connection) {
                Map _columnsWords = new LinkedHashMap<>();
                // Primary-key position 1 marks id as the key; every other column uses 0. The
                // nullability flags must mirror NOT NULL in the CREATE statement.
                _columnsWords.put("id", new vra.a("id", "TEXT", true, 1, null, 1));
                _columnsWords.put("language", new vra.a("language", "TEXT", true, 0, null, 1));
                _columnsWords.put("categoryId", new vra.a("categoryId", "INTEGER", true, 0, null, 1));
                _columnsWords.put("wordId", new vra.a("wordId", "INTEGER", true, 0, null, 1));
                _columnsWords.put("word", new vra.a("word", "TEXT", true, 0, null, 1));
                _columnsWords.put("hasImage", new vra.a("hasImage", "INTEGER", true, 0, null, 1));
                _columnsWords.put("know", new vra.a("know", "INTEGER", true, 0, null, 1));
                _columnsWords.put("learned", new vra.a("learned", "INTEGER", true, 0, null, 1));
                // learnTime is the only nullable column, matching its missing NOT NULL above.
                _columnsWords.put("learnTime", new vra.a("learnTime", "INTEGER", false, 0, null, 1));
                LinkedHashSet _foreignKeysWords = new LinkedHashSet<>();
                LinkedHashSet _indicesWords = new LinkedHashSet<>();
                vra _infoWords = new vra("words", _columnsWords, _foreignKeysWords, _indicesWords);
                vra _existingWords = vra.e.a(connection, "words");
                // A mismatch returns false with both schema descriptions, so the failure shows
                // exactly which column differs.
                if (!_infoWords.equals(_existingWords)) {
                    return new gz8.a(false,
                            "words(com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity).\n Expected:\n"
                            + _infoWords + "\n Found:\n" + _existingWords);
                }
                return new gz8.a(true, null);
            }
        };
    }
}
