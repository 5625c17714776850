/*
 * Room migration that adds nullable bookTitle and sourceLanguage TEXT columns to word_table;
 * existing rows get NULL in both.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class WordTableMigration extends Migration {
    @Override
    public void migrate(SQLiteConnection sqliteConnection) {
        sqliteConnection.getClass();
        SQLite.execSQL(sqliteConnection, "ALTER TABLE `word_table` ADD COLUMN `bookTitle` TEXT DEFAULT NULL");
        SQLite.execSQL(sqliteConnection, "ALTER TABLE `word_table` ADD COLUMN `sourceLanguage` TEXT DEFAULT NULL");
    }

    public WordTableMigration() {
        // Applies only when moving the database from schema version 2 to version 3.
        super(2, 3);
    }
}
