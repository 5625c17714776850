/*
 * Reads, inserts, updates and deletes rows of word_table over Room's SQLite connection API. Each
 * interface method hands a static helper or an adapter to DBUtil, which runs it on a connection
 * and blocks the caller. observeAll is the exception: it returns a flow that re-runs findAll
 * whenever word_table changes. bindWord fills the seven column values for both insert and update,
 * and readWords maps rows back, so they, the SQL strings and WordEntity's constructor order must
 * agree. findByTime runs findById, setLastUpdated runs deleteById, timestampOf runs an insert and
 * saveUser runs an update.
 */
package lib.module.languagereadingmodule.data.local.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

import lib.module.languagereadingmodule.data.local.entity.WordEntity;

/**
 * Data access for word_table, in the form Room generates: every call runs its statement on a
 * connection through DBUtil, and the list flow re-runs when the table changes.
 */
public final class WordDaoImpl implements WordDao {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase __db;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteOrUpdateAdapter updateAdapter;

    public WordDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new EntityInsertAdapter() {
            @Override
            public String createQuery() {
                // Same nullif rule as for books: an id of 0 becomes NULL so SQLite picks the key.
                // OR ABORT throws on a constraint conflict.
                return "INSERT OR ABORT INTO `word_table` (`id`,`word`,`translated`,`language`,`isLearned`,`bookTitle`,`sourceLanguage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, Object entity) {
                // Shares bindWord with the update, so both write the columns in one order.
                bindWord(statement, (WordEntity) entity);
            }
        };
        this.updateAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            public String createQuery() {
                // Writes all seven columns, id included, to the row found by the eighth parameter.
                // When no row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `word_table` SET `id` = ?,`word` = ?,`translated` = ?,`language` = ?,`isLearned` = ?,`bookTitle` = ?,`sourceLanguage` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, Object entity) {
                WordEntity word = (WordEntity) entity;
                bindWord(statement, word);
                // Position 8 is the WHERE id, bound after bindWord's seven values. It equals
                // position 1, so the row keeps its id.
                statement.bindLong(8, (long) word.getId());
            }
        };
    }

    /**
     * Positions 1 to 7 follow the column order of word_table; the two nullable columns bind NULL
     * when unset.
     */
    public static void bindWord(SQLiteStatement statement, WordEntity word) {
        // id is bound as given. Only the insert's nullif turns 0 into NULL; the update binds it
        // unchanged.
        statement.bindLong(1, (long) word.getId());
        statement.bindText(2, word.getWord());
        statement.bindText(3, word.getTranslated());
        statement.bindText(4, word.getLanguage());
        // Booleans are stored as 1 or 0, and readWords reads any non-zero value back as true.
        statement.bindLong(5, word.isLearned() ? 1L : 0L);
        if (word.getBookTitle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, word.getBookTitle());
        }
        if (word.getSourceLanguage() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, word.getSourceLanguage());
        }
    }

    /**
     * Reads the rows of a Select * over word_table; columns are looked up by name.
     */
    public static List<WordEntity> readWords(final SQLiteStatement _stmt) {
        // Indexes are looked up once by name, so a missing column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfWord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word");
        final int _columnIndexOfTranslated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translated");
        final int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "language");
        final int _columnIndexOfIsLearned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLearned");
        final int _columnIndexOfBookTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookTitle");
        final int _columnIndexOfSourceLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceLanguage");
        final List<WordEntity> _result = new ArrayList<>();
        // Each step advances one row, so no rows gives an empty list rather than null.
        while (_stmt.step()) {
            // Argument order matches WordEntity's constructor: id narrowed to int, then word,
            // translated and language, then isLearned from 1 or 0, then the two nullable texts.
            _result.add(new WordEntity(
                    (int) _stmt.getLong(_columnIndexOfId),
                    _stmt.getText(_columnIndexOfWord),
                    _stmt.getText(_columnIndexOfTranslated),
                    _stmt.getText(_columnIndexOfLanguage),
                    _stmt.getLong(_columnIndexOfIsLearned) != 0,
                    _stmt.isNull(_columnIndexOfBookTitle) ? null : _stmt.getText(_columnIndexOfBookTitle),
                    _stmt.isNull(_columnIndexOfSourceLanguage) ? null : _stmt.getText(_columnIndexOfSourceLanguage)));
        }
        return _result;
    }

    public static WordEntity findById(final long id, final SQLiteConnection _connection) {
        // No LIMIT here; firstOrNull keeps the first row, or gives null when none match.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM word_table WHERE id = ?");
        try {
            _stmt.bindLong(1, id);
            return CollectionsKt.firstOrNull(readWords(_stmt));
        } finally {
            _stmt.close();
        }
    }

    public static WordEntity findByWord(final String word, final String language, final SQLiteConnection _connection) {
        // LIMIT 1 with no ORDER BY, so among duplicates of a word and language SQLite returns
        // whichever row it reaches first.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM word_table WHERE word = ? AND language = ? LIMIT 1");
        try {
            _stmt.bindText(1, word);
            _stmt.bindText(2, language);
            return CollectionsKt.firstOrNull(readWords(_stmt));
        } finally {
            _stmt.close();
        }
    }

    public static List<WordEntity> findAll(final SQLiteConnection _connection) {
        // No WHERE and no ORDER BY: every row, in the order SQLite reads them.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM word_table");
        try {
            return readWords(_stmt);
        } finally {
            _stmt.close();
        }
    }

    public static Unit deleteById(final long id, final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare("DELETE FROM word_table WHERE id = ?");
        try {
            _stmt.bindLong(1, id);
            // step executes the delete. An id with no row deletes nothing and does not throw.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public WordEntity findByTime(final long id) {
        // Read-only, with no transaction; blocks the calling thread.
        return (WordEntity) DBUtil.performBlocking(__db, true, false, (SQLiteConnection it) -> findById(id, it));
    }

    @Override
    public void setLastUpdated(final long id) {
        // setLastUpdated runs deleteById as a write, blocking until it finishes.
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection it) -> deleteById(id, it));
    }

    @Override
    public WordEntity findRecord(final String word, final String language) {
        // Blocking read that finds a row by word and language.
        return (WordEntity) DBUtil.performBlocking(__db, true, false, (SQLiteConnection it) -> findByWord(word, language, it));
    }

    @Override
    public Flow<List<WordEntity>> observeAll() {
        // Does not block. Collecting the flow runs findAll, then runs it again each time a write
        // invalidates word_table; nothing runs until the flow is collected.
        return FlowUtil.createFlow(__db, false, new String[]{"word_table"}, (SQLiteConnection it) -> findAll(it));
    }

    @Override
    public long timestampOf(final WordEntity word) {
        // Inserts through insertAdapter and returns SQLite's row id. A word with id 0 gets a fresh
        // id; a non-zero id is inserted as given, and any constraint conflict aborts with an
        // exception.
        return ((Number) DBUtil.performBlocking(__db, false, true, (SQLiteConnection it) -> insertAdapter.insertAndReturnId(it, word))).longValue();
    }

    @Override
    public void saveUser(final WordEntity word) {
        // handle's count of changed rows is not returned, and a missing id simply changes nothing.
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection it) -> updateAdapter.handle(it, word));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Empty, since the columns map only to long and text values.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
