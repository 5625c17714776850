/*
 * Room update adapter that rewrites the book_table row whose id matches a LocalVideoBookModel,
 * using all of the model's fields. bind fills the nine SET placeholders in column order, using
 * NULL for a missing title, story or path, then binds the id again for the WHERE clause. The
 * Object overload casts and delegates.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class BookReplaceAdapter extends EntityDeleteOrUpdateAdapter {
    public BookReplaceAdapter() {
    }

    @Override
    public String createQuery() {
        // OR REPLACE means that if the new values clash with a uniqueness constraint, SQLite
        // removes the conflicting rows and the update still goes ahead.
        return "UPDATE OR REPLACE `book_table` SET `id` = ?,`book_id` = ?,`title` = ?,`story` = ?,`source_lang_code` = ?,`target_lang_code` = ?,`imgPath` = ?,`videoPath` = ?,`textPath` = ? WHERE `id` = ?";
    }

    public void bind(final SQLiteStatement statement, final LocalVideoBookModel entity) {
        statement.getClass();
        entity.getClass();
        statement.bindLong(1, (long) entity.getId());
        statement.bindLong(2, (long) entity.getBookId());
        final String title = entity.getTitle();
        if (title == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, title);
        }
        final String story = entity.getStory();
        if (story == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, story);
        }
        statement.bindText(5, entity.getSourceLangCode());
        statement.bindText(6, entity.getTargetLangCode());
        final String imgPath = entity.getImgPath();
        if (imgPath == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, imgPath);
        }
        final String videoPath = entity.getVideoPath();
        if (videoPath == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, videoPath);
        }
        final String textPath = entity.getTextPath();
        if (textPath == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, textPath);
        }
        // Placeholder 10 is the WHERE id and takes the same value as placeholder 1, so the row
        // keeps its id.
        statement.bindLong(10, (long) entity.getId());
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (LocalVideoBookModel) entity);
    }
}
