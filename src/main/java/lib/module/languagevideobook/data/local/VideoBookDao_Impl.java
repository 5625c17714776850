/*
 * Runs book_table queries on Room's connection API. Each public method passes a static lambda to
 * DBUtil.performBlocking, and that lambda gets a SQLiteConnection, prepares its statement, binds
 * it, steps it and closes it. Writes of whole rows go through the adapter objects built once in
 * the constructor. The two SELECTs map each result row, column by column, into a
 * LocalVideoBookModel. updateVideoPath runs its own UPDATE on one column. Between calls, the only
 * state the methods share is the database and the adapters.
 */
package lib.module.languagevideobook.data.local;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;
import unnamed.BookInsertAdapter;
import unnamed.BookReplaceAdapter;
import unnamed.BookUpdateAdapter;
import unnamed.LocalVideoBookModel;

/**
 * The video book's DAO for book_table (Room's generated class, by hand). Every method runs its statement on a connection through
 * DBUtil.performBlocking and blocks the caller until it finishes.
 */
public final class VideoBookDao_Impl extends VideoBookDao {
    /**
     * The database every statement runs against; performBlocking takes a connection from it for
     * each call.
     */
    public final RoomDatabase __db;
    /**
     * Turns a LocalVideoBookModel into an INSERT; insertBook uses its insertAndReturnId.
     */
    public final EntityInsertAdapter insertAdapter;
    /**
     * Used by updateBook, whose handle call returns the number of rows it changed.
     */
    public final EntityDeleteOrUpdateAdapter updateAdapter;
    public final EntityDeleteOrUpdateAdapter replaceAdapter;
    public static final Companion Companion = new Companion(null);

    /**
     * The adapters are built once per DAO and reused for every call.
     */
    public VideoBookDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new BookInsertAdapter();
        this.updateAdapter = new BookUpdateAdapter();
        this.replaceAdapter = new BookReplaceAdapter();
    }

    /**
     * These methods block the calling thread until the statement completes, so callers run them
     * off the main thread, as BookSaver does with Dispatchers.IO.
     */
    @Override
    public long insertBook(final LocalVideoBookModel book) {
        // The flags mean a write (not read-only) run inside a transaction; the result is the new
        // row id from the insert adapter.
        return ((Number) DBUtil.performBlocking(__db, false, true, (SQLiteConnection it) -> insertBook$lambda(this, book, it))).longValue();
    }

    @Override
    public List<LocalVideoBookModel> getBooksByTargetLang(final String lang) {
        // Read-only and outside a transaction. Rows come newest first (id DESC), and an unmatched
        // language gives an empty list, never null.
        return (List<LocalVideoBookModel>) DBUtil.performBlocking(__db, true, false, (SQLiteConnection it) -> getBooksByTargetLang$lambda(lang, it));
    }

    /**
     * BookSaver.saveBook calls this with the same three keys to decide between inserting and
     * updating.
     */
    @Override
    public LocalVideoBookModel getBook(final int bookId, final String fromLang, final String toLang) {
        // Returns null when no row matches all three keys; with several matches, only the first
        // row the query yields is used.
        return (LocalVideoBookModel) DBUtil.performBlocking(__db, true, false, (SQLiteConnection it) -> getBook$lambda(bookId, fromLang, toLang, it));
    }

    /**
     * path is stored as given.
     */
    @Override
    public void updateVideoPath(final int bookId, final String fromLang, final String toLang, final String path) {
        // Changes every row matching the three keys; when nothing matches, nothing changes and no
        // error is raised.
        DBUtil.performBlocking(__db, false, true, (SQLiteConnection it) -> updateVideoPath$lambda(path, bookId, fromLang, toLang, it));
    }

    /**
     * A book whose id matches no row gives 0, which BookSaver reports as SaveResult.Failed.
     */
    @Override
    public int updateBook(final LocalVideoBookModel book) {
        // Writes every column of the row with book's id (the update adapter); the result is the
        // number of rows changed.
        return ((Number) DBUtil.performBlocking(__db, false, true, (SQLiteConnection it) -> updateAdapter.handle(it, book))).intValue();
    }

    /**
     * The body of insertBook: it hands the connection from performBlocking to the insert adapter.
     * The returned id is boxed and then read back as a Number.
     */
    public static long insertBook$lambda(final VideoBookDao_Impl this$0, final LocalVideoBookModel $book, final SQLiteConnection it) {
        return this$0.insertAdapter.insertAndReturnId(it, $book);
    }

    /**
     * Builds one LocalVideoBookModel per result row, in query order. When nothing matches, the
     * loop never runs and the list stays empty.
     */
    public static List getBooksByTargetLang$lambda(final String $lang, final SQLiteConnection _connection) {
        // Because of Select *, the columns are looked up by name below, so a renamed or missing
        // column throws instead of reading the wrong field.
        final String _sql = "Select * From book_table Where target_lang_code=? order by id DESC";
        // prepare comes before the try, so if preparing throws there is no statement to close.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The query has one placeholder, the target language code, at index 1.
            int _argIndex = 1;
            _stmt.bindText(_argIndex, $lang);
            // Column indexes are looked up once, before the loop, and reused for every row.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfStory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
            final int _columnIndexOfSourceLangCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_lang_code");
            final int _columnIndexOfTargetLangCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_lang_code");
            final int _columnIndexOfImgPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imgPath");
            final int _columnIndexOfVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoPath");
            final int _columnIndexOfTextPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textPath");
            // A raw ArrayList, which the public method casts to List<LocalVideoBookModel>.
            final List _result = new ArrayList();
            // step returns true while a row is current and false after the last one.
            while (_stmt.step()) {
                final LocalVideoBookModel _item;
                // id and book_id are read as long and narrowed to int; values outside int range
                // wrap.
                final int _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final int _tmpBookId = (int) (_stmt.getLong(_columnIndexOfBookId));
                final String _tmpTitle;
                // title, story and the three paths may be NULL in the table; NULL reaches the
                // model as null.
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpStory;
                if (_stmt.isNull(_columnIndexOfStory)) {
                    _tmpStory = null;
                } else {
                    _tmpStory = _stmt.getText(_columnIndexOfStory);
                }
                // The language codes are read without a null check, unlike the other text columns.
                final String _tmpSourceLangCode;
                _tmpSourceLangCode = _stmt.getText(_columnIndexOfSourceLangCode);
                final String _tmpTargetLangCode;
                _tmpTargetLangCode = _stmt.getText(_columnIndexOfTargetLangCode);
                final String _tmpImgPath;
                if (_stmt.isNull(_columnIndexOfImgPath)) {
                    _tmpImgPath = null;
                } else {
                    _tmpImgPath = _stmt.getText(_columnIndexOfImgPath);
                }
                final String _tmpVideoPath;
                if (_stmt.isNull(_columnIndexOfVideoPath)) {
                    _tmpVideoPath = null;
                } else {
                    _tmpVideoPath = _stmt.getText(_columnIndexOfVideoPath);
                }
                final String _tmpTextPath;
                if (_stmt.isNull(_columnIndexOfTextPath)) {
                    _tmpTextPath = null;
                } else {
                    _tmpTextPath = _stmt.getText(_columnIndexOfTextPath);
                }
                // The arguments follow the order createBookEntity uses, so imgPath holds the saved
                // cover, videoPath the video and textPath the text file.
                _item = new LocalVideoBookModel(_tmpId, _tmpBookId, _tmpTitle, _tmpStory, _tmpSourceLangCode, _tmpTargetLangCode, _tmpImgPath, _tmpVideoPath, _tmpTextPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so the statement is released even when binding or reading throws.
            _stmt.close();
        }
    }

    /**
     * Uses the same column mapping as getBooksByTargetLang but reads at most one row. It returns
     * null when step finds none.
     */
    public static LocalVideoBookModel getBook$lambda(final int $bookId, final String $fromLang, final String $toLang, final SQLiteConnection _connection) {
        final String _sql = "Select * From book_table where book_id=? and source_lang_code=? and target_lang_code=? limit 1";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Bind indexes are 1-based and follow the order of the ? placeholders in the query.
            _stmt.bindLong(_argIndex, (long) $bookId);
            _argIndex = 2;
            _stmt.bindText(_argIndex, $fromLang);
            _argIndex = 3;
            _stmt.bindText(_argIndex, $toLang);
            // Each lookup throws if book_table lacks that column.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "book_id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfStory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "story");
            final int _columnIndexOfSourceLangCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source_lang_code");
            final int _columnIndexOfTargetLangCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target_lang_code");
            final int _columnIndexOfImgPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imgPath");
            final int _columnIndexOfVideoPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoPath");
            final int _columnIndexOfTextPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "textPath");
            final LocalVideoBookModel _result;
            // A single step: true means the one row allowed by limit 1 is current, and false means
            // no row matched.
            if (_stmt.step()) {
                final int _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final int _tmpBookId = (int) (_stmt.getLong(_columnIndexOfBookId));
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpStory;
                if (_stmt.isNull(_columnIndexOfStory)) {
                    _tmpStory = null;
                } else {
                    _tmpStory = _stmt.getText(_columnIndexOfStory);
                }
                final String _tmpSourceLangCode;
                _tmpSourceLangCode = _stmt.getText(_columnIndexOfSourceLangCode);
                final String _tmpTargetLangCode;
                _tmpTargetLangCode = _stmt.getText(_columnIndexOfTargetLangCode);
                final String _tmpImgPath;
                if (_stmt.isNull(_columnIndexOfImgPath)) {
                    _tmpImgPath = null;
                } else {
                    _tmpImgPath = _stmt.getText(_columnIndexOfImgPath);
                }
                final String _tmpVideoPath;
                if (_stmt.isNull(_columnIndexOfVideoPath)) {
                    _tmpVideoPath = null;
                } else {
                    _tmpVideoPath = _stmt.getText(_columnIndexOfVideoPath);
                }
                final String _tmpTextPath;
                if (_stmt.isNull(_columnIndexOfTextPath)) {
                    _tmpTextPath = null;
                } else {
                    _tmpTextPath = _stmt.getText(_columnIndexOfTextPath);
                }
                _result = new LocalVideoBookModel(_tmpId, _tmpBookId, _tmpTitle, _tmpStory, _tmpSourceLangCode, _tmpTargetLangCode, _tmpImgPath, _tmpVideoPath, _tmpTextPath);
            } else {
                // BookSaver treats null as "insert a new row".
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns Unit because the lambda passed to performBlocking has to produce a value;
     * updateVideoPath discards it.
     */
    public static Unit updateVideoPath$lambda(final String $path, final int $bookId, final String $fromLang, final String $toLang, final SQLiteConnection _connection) {
        // The new path is the first placeholder, and the three keys of the WHERE clause follow it
        // in order.
        final String _sql = "UPDATE book_table SET videoPath=? WHERE book_id=? AND source_lang_code=? AND target_lang_code=?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The placeholders are bound at indexes 1 to 4 in the order of the ? marks: path, book
            // id, source code, target code.
            _stmt.bindText(_argIndex, $path);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, (long) $bookId);
            _argIndex = 3;
            _stmt.bindText(_argIndex, $fromLang);
            _argIndex = 4;
            _stmt.bindText(_argIndex, $toLang);
            // One step executes the update; this statement yields no rows.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Holds getConverters, which reports the type converters this DAO needs: none, an empty list.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * This constructor only forwards to the no-argument one; the static Companion field
         * creates the Companion through it, passing null.
         */
        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final List<KClass<?>> getConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
