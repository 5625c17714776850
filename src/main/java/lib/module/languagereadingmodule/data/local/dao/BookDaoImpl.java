/*
 * Reads and writes rows of book_table over Room's SQLite connection API. Each interface method
 * wraps a static helper in DBUtil.performBlocking, which runs it on a connection and blocks until
 * done. The helpers prepare a statement, bind parameters, map rows through readBooks and close the
 * statement in a finally block. Inserts go through insertAdapter, whose SQL and bind order must
 * stay in step with each other.
 */
package lib.module.languagereadingmodule.data.local.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.module.languagereadingmodule.data.local.entity.BookEntity;

/**
 * Data access for book_table, in the form Room generates: every call runs its statement on a
 * connection through DBUtil.performBlocking and blocks the caller until it finishes.
 */
public final class BookDaoImpl implements BookDao {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase __db;
    public final EntityInsertAdapter insertAdapter;

    public BookDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // insertAndReturnId prepares createQuery on the given connection, calls bind with the
        // entity, executes it and returns the new row id.
        this.insertAdapter = new EntityInsertAdapter() {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception.
                // nullif(?, 0) stores NULL in place of an id of 0, so a new book with id 0 gets
                // its key from SQLite; any other id is written as given.
                return "INSERT OR ABORT INTO `book_table` (`id`,`book_id`,`title`,`story`,`source_lang_code`,`target_lang_code`,`imgPath`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, Object entity) {
                BookEntity book = (BookEntity) entity;
                // Positions 1 to 7 follow the column list in createQuery, so reordering one side
                // needs the other changed too.
                statement.bindLong(1, (long) book.getId());
                statement.bindLong(2, (long) book.getBookId());
                bindNullable(statement, 3, book.getTitle());
                bindNullable(statement, 4, book.getStory());
                statement.bindText(5, book.getSourceLangCode());
                statement.bindText(6, book.getTargetLangCode());
                bindNullable(statement, 7, book.getImgPath());
            }
        };
    }

    /**
     * Maps null to SQL NULL for the three nullable text columns, which readBooks turns back into
     * null through isNull.
     */
    public static void bindNullable(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * Reads the rows of a Select * over book_table; columns are looked up by name.
     */
    public static List<BookEntity> readBooks(final SQLiteStatement _stmt) {
        // Indexes are looked up once by name before the loop, so the table's column order does not
        // matter. A missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfStory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
        final int _columnIndexOfSourceLangCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_lang_code");
        final int _columnIndexOfTargetLangCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_lang_code");
        final int _columnIndexOfImgPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imgPath");
        final List<BookEntity> _result = new ArrayList<>();
        // Each step moves to the next row and returns false after the last, so no matching rows
        // gives an empty list.
        while (_stmt.step()) {
            // Integer columns are read as long and narrowed to int, which keeps only the low 32
            // bits.
            _result.add(new BookEntity(
                    (int) _stmt.getLong(_columnIndexOfId),
                    (int) _stmt.getLong(_columnIndexOfBookId),
                    _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle),
                    _stmt.isNull(_columnIndexOfStory) ? null : _stmt.getText(_columnIndexOfStory),
                    _stmt.getText(_columnIndexOfSourceLangCode),
                    _stmt.getText(_columnIndexOfTargetLangCode),
                    _stmt.isNull(_columnIndexOfImgPath) ? null : _stmt.getText(_columnIndexOfImgPath)));
        }
        return _result;
    }

    public static BookEntity findBook(final int bookId, final String from, final String to, final SQLiteConnection _connection) {
        // LIMIT 1 without ORDER BY: if a language pair holds the same book_id twice, SQLite
        // returns whichever row it reaches first.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM book_table WHERE book_id = ? AND source_lang_code = ? AND target_lang_code = ? LIMIT 1");
        try {
            _stmt.bindLong(1, (long) bookId);
            _stmt.bindText(2, from);
            _stmt.bindText(3, to);
            // null when no row matches.
            return CollectionsKt.firstOrNull(readBooks(_stmt));
        } finally {
            // Closed in finally, so the statement is released even when binding or reading throws.
            _stmt.close();
        }
    }

    public static List<BookEntity> findBooks(final String from, final String to, final SQLiteConnection _connection) {
        // Highest id first: rows with ids 3, 7 and 5 come back as 7, 5, 3, which is reverse
        // insertion order when SQLite assigned the ids.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM book_table WHERE source_lang_code = ? AND target_lang_code = ? ORDER BY id DESC");
        try {
            _stmt.bindText(1, from);
            _stmt.bindText(2, to);
            return readBooks(_stmt);
        } finally {
            _stmt.close();
        }
    }

    @Override
    public BookEntity findEntry(final int bookId, final String sourceLangCode, final String targetLangCode) {
        // Read-only and outside a transaction; the call blocks the current thread until the row is
        // mapped.
        return (BookEntity) DBUtil.performBlocking(__db, true, false, (SQLiteConnection it) -> findBook(bookId, sourceLangCode, targetLangCode, it));
    }

    @Override
    public List<BookEntity> query(final String sourceLangCode, final String targetLangCode) {
        return (List<BookEntity>) DBUtil.performBlocking(__db, true, false, (SQLiteConnection it) -> findBooks(sourceLangCode, targetLangCode, it));
    }

    @Override
    public long insert(final BookEntity book) {
        // A write inside a transaction. The row id comes back as a Number and is unboxed to long.
        return ((Number) DBUtil.performBlocking(__db, false, true, (SQLiteConnection it) -> insertAdapter.insertAndReturnId(it, book))).longValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Empty, because every column maps to a long or text value, so no type converters are
         * needed.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
