/*
 * Room insert adapter that writes one LocalVideoBookModel as a row of book_table. createQuery
 * supplies the nine-placeholder statement, and bind fills placeholders 1 to 9 in the same column
 * order, binding NULL for each absent optional text field. The Object overload only casts and
 * delegates.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class BookInsertAdapter extends EntityInsertAdapter {
    public BookInsertAdapter() {
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model with id 0 stores NULL in the id
        // column instead of 0; OR ABORT makes a constraint conflict abort this statement.
        return "INSERT OR ABORT INTO `book_table` (`id`,`book_id`,`title`,`story`,`source_lang_code`,`target_lang_code`,`imgPath`,`videoPath`,`textPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    public void bind(final SQLiteStatement statement, final LocalVideoBookModel entity) {
        // Both getClass calls only force a NullPointerException when the statement or the entity
        // is null.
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
        // The two language codes are bound without a null branch, unlike the title, story and path
        // fields.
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
    }

    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (LocalVideoBookModel) entity);
    }
}
