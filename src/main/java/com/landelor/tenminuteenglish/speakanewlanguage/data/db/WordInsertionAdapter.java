/*
 * Supplies Room's EntityInsertAdapter with the INSERT statement for the `words` table and binds
 * one WordEntity into its nine placeholders each time, in the column order the SQL lists.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity;

public final class WordInsertionAdapter extends EntityInsertAdapter {
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bindWord(statement, (WordEntity) entity);
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row that violates a constraint instead of raising an error.
        return "INSERT OR IGNORE INTO `words` (`id`,`language`,`categoryId`,`wordId`,`word`,`hasImage`,`know`,`learned`,`learnTime`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public void bindWord(SQLiteStatement statement, WordEntity entity) {
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getLanguage());
        statement.bindLong(3, (long) entity.getCategoryId());
        statement.bindLong(4, (long) entity.getWordId());
        statement.bindText(5, entity.getWord());
        statement.bindLong(6, entity.getHasImage() ? 1L : 0L);
        statement.bindLong(7, entity.getKnow() ? 1L : 0L);
        statement.bindLong(8, entity.getLearned() ? 1L : 0L);
        // A null time binds SQL NULL into learnTime, which is the value the DAO's IS NOT NULL
        // filters test for.
        Long learnedTime = entity.getLearnedTime();
        if (learnedTime == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, learnedTime.longValue());
        }
    }
}
