/*
 * Supplies Room with a migration step from schema 1 to schema 2 that runs no SQL and leaves every
 * table as it was.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

/**
 * LanguageReadingDatabase's auto-migration from version 1 to 2. Only version 3's schema is known
 * (its identity hash is in LanguageReadingDatabase_Impl, and WordTableMigration takes version 2 to
 * it by adding two columns to word_table), so version 2 is taken to have version 1's tables
 * unchanged: the step changes nothing.
 */
public final class FirstAutoMigration extends Migration {
    public FirstAutoMigration() {
        // Room matches steps by this start and end pair when it opens an older database, so a
        // version-1 file passes through here before reaching version 3.
        super(1, 2);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // No statement runs; the call only dereferences the connection, so a null connection
        // throws NullPointerException.
        connection.getClass();
    }
}
