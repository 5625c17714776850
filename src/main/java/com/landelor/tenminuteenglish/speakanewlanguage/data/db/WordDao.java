/*
 * Implements ContentRepository on one Room table, `words`, where the translation queries pair rows
 * of two languages that share a wordId. Each public repository method wraps a fixed SQL string in
 * a lambda that calls one of the static read or execute helpers. That lambda goes either to
 * FlowUtil.createFlow, which re-runs the query whenever the `words` table is invalidated, or to
 * DBUtil.performSuspending, which runs it once under the given Continuation. Every helper prepares
 * a statement on the connection it is handed, binds arguments by 1-based position, steps through
 * the rows and closes the statement in a finally block. Inserts go through the
 * WordInsertionAdapter kept in insertionAdapter.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.Category;
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.CategoryBreakdown;
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.LanguageProgress;
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.WordCategoryPair;
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.WordPair;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

import unnamed.ContentRepository;
import unnamed.TranslatedWord;

/**
 * Read calls pass isReadOnly true and inTransaction false to performSuspending. The four writes
 * (updateLearnTimeUnlearned, markKnown, updateLearnedWithTime, insertWords) pass false and true,
 * so each UPDATE or insert batch runs inside its own transaction.
 */
public final class WordDao implements ContentRepository {
    /**
     * Stateless holder whose only member hands out an empty list; it is built once, through the
     * marker constructor with a null argument.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Passed to every createFlow and performSuspending call; the connections the static helpers
     * receive come from it.
     */
    public final WordsDatabase database;
    public final EntityInsertAdapter insertionAdapter;

    /**
     * Each DAO builds its own insertion adapter. The helpers are static and take the connection as
     * an argument, so executeInsertWords is the only one that reads instance state.
     */
    public WordDao(WordsDatabase database) {
        this.database = database;
        this.insertionAdapter = new WordInsertionAdapter();
    }

    /**
     * Returns 0 when the statement yields no row. A bare count() query still returns one row when
     * nothing matches, so the value normally comes from column 0, narrowed from long to int.
     */
    public static int countStartedWords(String sql, String language, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, language);
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }

    /**
     * Collects every row as (column 0 text, column 1 int). An unknown language gives an empty
     * list, not null.
     */
    public static List<WordCategoryPair> readWordCategoryPairs(String sql, String language, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<WordCategoryPair> list;
        try {
            statement.bindText(1, language);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int categoryId = (int) statement.getLong(1);
                list.add(new WordCategoryPair(id, categoryId));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Binds in the order of the SQL placeholders (language, skippedWordId, limit), not the order
     * of getRandomWordPairs' own parameters. In SQLite a negative LIMIT means no upper bound.
     */
    public static List<WordPair> readRandomWordPairs(String sql, String language, int skippedWordId, int limit, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<WordPair> list;
        try {
            statement.bindText(1, language);
            statement.bindLong(2, skippedWordId);
            statement.bindLong(3, limit);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                String word = statement.getText(1);
                list.add(new WordPair(id, word));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Columns 0 to 6 must stay in step with the SELECT list: row id, wordId, word in the first
     * bound language, translated word from the second, then hasImage, learned and know stored as
     * integers, where any nonzero value reads as true. The other TranslatedWord readers repeat
     * this mapping, so a change to one SELECT list must be matched in its reader.
     */
    public static List<TranslatedWord> readStartedWords(String sql, String nativeLanguage, String targetLanguage, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * An aggregate query with no GROUP BY returns one row even for an empty category, so missing
     * data shows up as zero counts. The exception is reached only when the statement yields no row
     * at all.
     */
    public static CategoryBreakdown readCategoryBreakdown(String sql, String language, int categoryId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, language);
            statement.bindLong(2, categoryId);
            if (!statement.step()) {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.landelor.tenminuteenglish.speakanewlanguage.`data`.db.model.CategoryBreakdown'.");
            }
            int known = (int) statement.getLong(0);
            int learned = (int) statement.getLong(1);
            int tricky = (int) statement.getLong(2);
            return new CategoryBreakdown(known, learned, tricky);
        } finally {
            statement.close();
        }
    }

    /**
     * Same seven-column mapping as readStartedWords; the SQL alone decides which rows qualify.
     */
    public static List<TranslatedWord> readLearnedWords(String sql, String nativeLanguage, String targetLanguage, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * categoryId is widened to long and bound first, because the SQL filters on tw.categoryId
     * before the two language placeholders. Rows are added in the order the query's ORDER BY
     * produces, and the list keeps that order.
     */
    public static List<TranslatedWord> readCategoryWords(String sql, int categoryId, String nativeLanguage, String targetLanguage, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        long categoryIdValue = categoryId;
        List<TranslatedWord> list;
        try {
            statement.bindLong(1, categoryIdValue);
            statement.bindText(2, nativeLanguage);
            statement.bindText(3, targetLanguage);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * One step runs the UPDATE. If no row has this id, nothing changes and the call still returns
     * Unit without error.
     */
    public static Unit executeMarkKnown(String sql, String id, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns null both when no row matches and when categoryId is NULL, so a caller cannot tell
     * those two cases apart.
     */
    public static Integer readCategoryIdByWordId(String sql, int wordId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        long wordIdValue = wordId;
        try {
            statement.bindLong(1, wordIdValue);
            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
        } finally {
            statement.close();
        }
    }

    /**
     * startTime and endTime fill the third and fourth placeholders, after the two languages.
     */
    public static List<TranslatedWord> readLearnedWordsBetween(String sql, String nativeLanguage, String targetLanguage, long startTime, long endTime, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            statement.bindLong(3, startTime);
            statement.bindLong(4, endTime);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * The SQL ends in LIMIT 1, so the list holds at most one pair. An empty list means no word
     * sorts after currentWord.
     */
    public static List<WordPair> readNextWordPair(String sql, String language, String currentWord, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<WordPair> list;
        try {
            statement.bindText(1, language);
            statement.bindText(2, currentWord);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                String word = statement.getText(1);
                list.add(new WordPair(id, word));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Yields a list of zero or one element. The null check would turn a NULL column into a null
     * element, though the WHERE clause already drops rows with a NULL learnTime.
     */
    public static List<Long> readEarliestLearnTime(String sql, String language, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<Long> list;
        try {
            statement.bindText(1, language);
            list = new ArrayList<>();
            while (statement.step()) {
                list.add(statement.isNull(0) ? null : Long.valueOf(statement.getLong(0)));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Like readCategoryBreakdown, this expects the single row an aggregate query returns: learned
     * comes from column 0 and total from column 1.
     */
    public static LanguageProgress readLanguageProgress(String sql, String language, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, language);
            if (!statement.step()) {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.landelor.tenminuteenglish.speakanewlanguage.`data`.db.model.LanguageProgress'.");
            }
            int learned = (int) statement.getLong(0);
            int total = (int) statement.getLong(1);
            return new LanguageProgress(learned, total);
        } finally {
            statement.close();
        }
    }

    /**
     * Same mapping as readStartedWords; the know = 1 filter lives in the SQL.
     */
    public static List<TranslatedWord> readKnownWords(String sql, String nativeLanguage, String targetLanguage, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Same mapping as readStartedWords; the SQL supplies the learned = 0 and learnTime filter.
     */
    public static List<TranslatedWord> readLearningWords(String sql, String nativeLanguage, String targetLanguage, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * learnTime fills placeholder 1 and id fills placeholder 2, matching "SET learnTime = ? ...
     * WHERE id = ?".
     */
    public static Unit executeUpdateLearnTimeUnlearned(String sql, long learnTime, String id, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, learnTime);
            statement.bindText(2, id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each row is one categoryId group with its total row count and the count of rows learned or
     * known; both counts are narrowed to int.
     */
    public static List<Category> readCategories(String sql, String language, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<Category> list;
        try {
            statement.bindText(1, language);
            list = new ArrayList<>();
            while (statement.step()) {
                int categoryId = (int) statement.getLong(0);
                int count = (int) statement.getLong(1);
                int learned = (int) statement.getLong(2);
                list.add(new Category(categoryId, count, learned));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Same mapping as readStartedWords; the OR of the two flags is applied in the SQL.
     */
    public static List<TranslatedWord> readKnownOrLearnedWords(String sql, String nativeLanguage, String targetLanguage, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Hands the raw list to the adapter, which runs its INSERT OR IGNORE once per element on this
     * connection. Each element must be a WordEntity, because WordInsertionAdapter.bind casts to
     * that type.
     */
    public static Unit executeInsertWords(WordDao dao, List list, SQLiteConnection connection) {
        dao.insertionAdapter.insert(connection, (Iterable) list);
        return Unit.INSTANCE;
    }

    /**
     * Mirror of readNextWordPair: the SQL takes the greatest word below currentWord, so the list
     * has zero or one entry.
     */
    public static List<WordPair> readPreviousWordPair(String sql, String language, String currentWord, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<WordPair> list;
        try {
            statement.bindText(1, language);
            statement.bindText(2, currentWord);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                String word = statement.getText(1);
                list.add(new WordPair(id, word));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Unlike the list readers, this reads only the first row and returns null when there is none.
     * landeLor fills the third placeholder.
     */
    public static TranslatedWord readRandomWordDetail(String sql, String nativeLanguage, String targetLanguage, String landeLor, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        TranslatedWord result;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            statement.bindText(3, landeLor);
            if (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                result = new TranslatedWord(id, wordId, word, translated, hasImage, learned, know);
            } else {
                result = null;
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Column 0 is read without a null check; that relies on the query's learnTime IS NOT NULL
     * filter.
     */
    public static List<Long> readLearnedTimes(String sql, String language, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<Long> list;
        try {
            statement.bindText(1, language);
            list = new ArrayList<>();
            while (statement.step()) {
                list.add(Long.valueOf(statement.getLong(0)));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Bound the same way as executeUpdateLearnTimeUnlearned; only the SQL differs, setting learned
     * to 1 instead of 0.
     */
    public static Unit executeUpdateLearnedWithTime(String sql, long learnTime, String id, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, learnTime);
            statement.bindText(2, id);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * limit fills the third placeholder, which is the LIMIT after ORDER BY random(), so repeated
     * calls can return different rows.
     */
    public static List<TranslatedWord> readRandomWords(String sql, String nativeLanguage, String targetLanguage, int limit, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            statement.bindLong(3, limit);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Returns a list because the join can match more than one tw and nw row pair for the same
     * wordId.
     */
    public static List<TranslatedWord> readWordDetailsById(String sql, String nativeLanguage, String targetLanguage, int wordIdParam, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        List<TranslatedWord> list;
        try {
            statement.bindText(1, nativeLanguage);
            statement.bindText(2, targetLanguage);
            statement.bindLong(3, wordIdParam);
            list = new ArrayList<>();
            while (statement.step()) {
                String id = statement.getText(0);
                int wordId = (int) statement.getLong(1);
                String word = statement.getText(2);
                String translated = statement.getText(3);
                boolean hasImage = (int) statement.getLong(4) != 0;
                boolean learned = (int) statement.getLong(5) != 0;
                boolean know = (int) statement.getLong(6) != 0;
                list.add(new TranslatedWord(id, wordId, word, translated, hasImage, learned, know));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * A Flow that re-runs this grouped count whenever `words` changes. learned counts a row once
     * if either learned or know is 1. For example, a category with rows (learned 1, know 0), (0,
     * 1) and (0, 0) gives count 3 and learned 2.
     */
    @Override
    public Flow getCategories(String language) {
        return FlowUtil.createFlow(database, false, new String[]{"words"},
                connection -> readCategories("SELECT categoryId, count() as count, count(CASE WHEN learned = 1 OR know = 1 THEN 1 END) as learned FROM words WHERE language = ? GROUP BY categoryId",
                language, (SQLiteConnection) connection));
    }

    /**
     * Splits one category into three disjoint counts: known (know = 1, whatever learned is),
     * learned (learned = 1, know = 0) and tricky (both flags 0 but learnTime set). Rows (know 1),
     * (learned 1, know 0), (0, 0, learnTime 5) and (0, 0, no learnTime) give 1, 1, 1; the last row
     * falls in no group.
     */
    @Override
    public Object getCategoryBreakdown(String language, int categoryId, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readCategoryBreakdown("SELECT count(CASE WHEN know = 1 THEN 1 END) as known, count(CASE WHEN learned = 1 AND know = 0 THEN 1 END) as learned, count(CASE WHEN learned = 0 AND know = 0 AND learnTime IS NOT NULL THEN 1 END) as tricky FROM words WHERE language = ? AND categoryId = ?",
                language, categoryId, (SQLiteConnection) connection), continuation);
    }

    /**
     * Stamps the time but clears learned, which produces the learned = 0 with learnTime set state
     * that getLearningWords returns and getCategoryBreakdown counts as tricky when know is 0. know
     * itself is left unchanged.
     */
    @Override
    public Object updateLearnTimeUnlearned(String id, long learnTime, Continuation continuation) {
        Object result = DBUtil.performSuspending(database, false, true,
                connection -> executeUpdateLearnTimeUnlearned("UPDATE words SET learnTime = ?, learned = 0 WHERE id = ?", learnTime, id, (SQLiteConnection) connection), continuation);
        // performSuspending returns the COROUTINE_SUSPENDED marker when it suspends. The marker
        // must be passed back unchanged so the caller suspends too; any other result means the
        // write has finished, and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Selects first-language rows with learned = 0 and a learnTime, each paired with the second
     * language's word of the same wordId. know is not tested, so a known word in that state is
     * still returned.
     */
    @Override
    public Object getLearningWords(String nativeLanguage, String targetLanguage, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readLearningWords("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? AND tw.learned = 0 AND tw.learnTime IS NOT NULL",
                nativeLanguage, targetLanguage, (SQLiteConnection) connection), continuation);
    }

    /**
     * Started means any progress: learned, known or a learnTime set. getStartedWordCount uses the
     * same condition, but it counts one language's rows without the join.
     */
    @Override
    public Object getStartedWords(String nativeLanguage, String targetLanguage, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readStartedWords("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? AND (tw.learned = 1 OR tw.know = 1 OR tw.learnTime IS NOT NULL)",
                nativeLanguage, targetLanguage, (SQLiteConnection) connection), continuation);
    }

    /**
     * The arguments are passed on in the helper's order, so wordId ends up in the last
     * placeholder, after the two languages.
     */
    @Override
    public Object getWordDetailsById(int wordId, String nativeLanguage, String targetLanguage, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readWordDetailsById("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? AND tw.wordId = ? ",
                nativeLanguage, targetLanguage, wordId, (SQLiteConnection) connection), continuation);
    }

    /**
     * Steps alphabetically within one language. With the words apple, banana and cherry,
     * currentWord banana gives cherry and currentWord cherry gives an empty list. currentWord does
     * not have to exist in the table.
     */
    @Override
    public Object getNextWordPair(String currentWord, String language, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readNextWordPair("SELECT id, word FROM words WHERE language = ? AND word > ? ORDER BY word ASC LIMIT 1", language,
                currentWord, (SQLiteConnection) connection), continuation);
    }

    /**
     * Both bounds are exclusive: with startTime 100 and endTime 200, a learnTime of 150 qualifies
     * but 100 and 200 do not. Only learned = 1 rows count, so words that are known but not learned
     * are left out.
     */
    @Override
    public Object getLearnedWordsBetween(String nativeLanguage, String targetLanguage, long startTime, long endTime, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readLearnedWordsBetween("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? AND tw.learned = 1 AND tw.learnTime > ? AND tw.learnTime < ?",
                nativeLanguage, targetLanguage, startTime, endTime, (SQLiteConnection) connection), continuation);
    }

    /**
     * There is no language filter, so any row sharing the wordId can supply the categoryId. With
     * no ORDER BY, which row LIMIT 1 keeps is not specified.
     */
    @Override
    public Object getCategoryIdByWordId(int wordId, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readCategoryIdByWordId("SELECT categoryId FROM words WHERE wordId = ? LIMIT 1", wordId, (SQLiteConnection) connection), continuation);
    }

    /**
     * Tests learned = 1 only, so words marked known but never learned are missing here, unlike in
     * getKnownOrLearnedWords.
     */
    @Override
    public Object getLearnedWords(String nativeLanguage, String targetLanguage, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readLearnedWords("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? AND tw.learned = 1",
                nativeLanguage, targetLanguage, (SQLiteConnection) connection), continuation);
    }

    /**
     * Tests know = 1 alone, so a word can appear both here and in getLearnedWords.
     */
    @Override
    public Object getKnownWords(String nativeLanguage, String targetLanguage, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readKnownWords("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? AND tw.know = 1",
                nativeLanguage, targetLanguage, (SQLiteConnection) connection), continuation);
    }

    @Override
    public Object getRandomWordDetail(String nativeLanguage, String targetLanguage, String landeLor, Continuation continuation) {
        // sw is the same word in landeLor and decides eligibility: it must be learned, known
        // or have a learnTime there. The result is one random match, or null when nothing
        // qualifies.
        return DBUtil.performSuspending(database, true, false,
                connection -> readRandomWordDetail("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId JOIN words sw ON sw.wordId = tw.wordId WHERE tw.language = ? AND nw.language = ? AND sw.language = ? AND (sw.learned = 1 OR sw.know = 1 OR sw.learnTime IS NOT NULL) ORDER BY random() LIMIT 1",
                nativeLanguage, targetLanguage, landeLor, (SQLiteConnection) connection), continuation);
    }

    /**
     * Resolves to an Integer count of first-language rows with any progress. count() always yields
     * a row, so an unknown language gives 0.
     */
    @Override
    public Object getStartedWordCount(String language, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> countStartedWords("SELECT count() FROM words WHERE language = ? AND (learned = 1 OR know = 1 OR learnTime IS NOT NULL)",
                language, (SQLiteConnection) connection), continuation);
    }

    /**
     * Sets know only; learned and learnTime keep their values, so a learned word that is then
     * marked known has both flags at 1.
     */
    @Override
    public Object markKnown(String id, Continuation continuation) {
        Object result = DBUtil.performSuspending(database, false, true, connection -> executeMarkKnown("UPDATE words SET know = 1 WHERE id = ?", id, (SQLiteConnection) connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the smallest non-null learnTime of the language, wrapped in a list, and this
     * includes words not marked learned. An empty list means no word of that language has a time
     * yet.
     */
    @Override
    public Object getEarliestLearnTime(String language, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readEarliestLearnTime("SELECT learnTime FROM words WHERE language = ? AND learnTime IS NOT NULL ORDER BY learnTime LIMIT 1",
                language, (SQLiteConnection) connection), continuation);
    }

    /**
     * getNextWordPair in reverse: currentWord banana gives apple, and apple gives an empty list.
     */
    @Override
    public Object getPreviousWordPair(String currentWord, String language, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readPreviousWordPair("SELECT id, word FROM words WHERE language = ? AND word < ? ORDER BY word DESC LIMIT 1", language,
                currentWord, (SQLiteConnection) connection), continuation);
    }

    /**
     * Returns every row of one language as a pair of the row's id column and its categoryId; the
     * first value is the id column, not wordId.
     */
    @Override
    public Object getWordIdCategoryPairs(String language, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readWordCategoryPairs("SELECT id, categoryId FROM words WHERE language = ?", language, (SQLiteConnection) connection), continuation);
    }

    /**
     * Marks the word learned and overwrites any earlier learnTime. That moves it out of
     * getLearningWords and into getLearnedWords and getLearnedTimes.
     */
    @Override
    public Object updateLearnedWithTime(String id, long learnTime, Continuation continuation) {
        Object result = DBUtil.performSuspending(database, false, true,
                connection -> executeUpdateLearnedWithTime("UPDATE words SET learnTime = ?, learned = 1 WHERE id = ?", learnTime, id, (SQLiteConnection) connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * A Flow that re-queries whenever `words` changes. The CASE puts untouched words (both flags
     * 0) first, then words known but not learned, then every row with learned = 1. Rows within
     * each group come in no set order.
     */
    @Override
    public Flow getCategoryWords(String nativeLanguage, String targetLanguage, int categoryId) {
        return FlowUtil.createFlow(database, false, new String[]{"words"},
                connection -> readCategoryWords("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.categoryId = ? AND tw.language = ? AND nw.language = ? ORDER BY CASE WHEN tw.learned = 0 AND tw.know = 0 THEN 1 WHEN tw.learned = 0 AND tw.know = 1 THEN 2 ELSE 3 END ",
                categoryId, nativeLanguage, targetLanguage, (SQLiteConnection) connection));
    }

    /**
     * Returns words with either flag set; a row with both flags appears once per matching nw row,
     * not once per flag.
     */
    @Override
    public Object getKnownOrLearnedWords(String nativeLanguage, String targetLanguage, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readKnownOrLearnedWords("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? AND (tw.learned = 1 OR tw.know = 1)",
                nativeLanguage, targetLanguage, (SQLiteConnection) connection), continuation);
    }

    /**
     * Picks up to limit random translation pairs with no progress filter. Fewer come back when the
     * language pair has fewer matching rows.
     */
    @Override
    public Object getRandomWords(String nativeLanguage, String targetLanguage, int limit, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readRandomWords("SELECT tw.id, tw.wordId, tw.word, nw.word as translated, tw.hasImage, tw.learned, tw.know FROM words tw JOIN words nw ON tw.wordId = nw.wordId WHERE tw.language = ? AND nw.language = ? ORDER BY random() LIMIT ?",
                nativeLanguage, targetLanguage, limit, (SQLiteConnection) connection), continuation);
    }

    /**
     * Runs the whole batch in one transaction and passes this DAO so the static helper can reach
     * its adapter. Because the adapter's SQL is INSERT OR IGNORE, a row that hits a constraint is
     * skipped instead of failing the batch.
     */
    @Override
    public Object insertWords(List list, Continuation continuation) {
        Object result = DBUtil.performSuspending(database, false, true, connection -> executeInsertWords(this, list, (SQLiteConnection) connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * learned counts rows with either learned or know set, and total counts every row of the
     * language. With 10 rows, of which 3 are learned and 2 more are only known, the result is (5,
     * 10). A language with no rows gives (0, 0).
     */
    @Override
    public Object getLanguageProgress(String language, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readLanguageProgress("SELECT count(CASE WHEN learned = 1 OR know = 1 THEN 1 END) as learned, count() as total FROM words WHERE language = ?",
                language, (SQLiteConnection) connection), continuation);
    }

    /**
     * One entry for each learned row that has a timestamp, in no set order. Known-only rows and
     * rows without a learnTime are left out.
     */
    @Override
    public Object getLearnedTimes(String language, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readLearnedTimes("SELECT learnTime FROM words WHERE language = ? AND learned = 1 AND learnTime IS NOT NULL",
                language, (SQLiteConnection) connection), continuation);
    }

    /**
     * Leaves out every row whose wordId equals skippedWordId, so the current word never appears
     * among the random picks in this language. The helper rebinds the arguments in SQL order:
     * language, skippedWordId, limit.
     */
    @Override
    public Object getRandomWordPairs(int skippedWordId, String language, int limit, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false,
                connection -> readRandomWordPairs("SELECT id, word FROM words WHERE language = ? AND wordId != ? ORDER BY random() LIMIT ?",
                language, skippedWordId, limit, (SQLiteConnection) connection), continuation);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this overload only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Kotlin's shared read-only empty list, so callers must not try to add to it.
         */
        public final List getEmptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
