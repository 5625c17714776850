package unnamed;

public final class WordTableMigration extends Migration {
    @Override
    public void migrate(SqliteConnection sqliteConnection) {
        sqliteConnection.getClass();
        // Moves the schema from version 2 to 3. Both new columns default to NULL, so existing rows
        // need no backfill.
        DbUtils.execSQL(sqliteConnection, "ALTER TABLE `word_table` ADD COLUMN `bookTitle` TEXT DEFAULT NULL");
        DbUtils.execSQL(sqliteConnection, "ALTER TABLE `word_table` ADD COLUMN `sourceLanguage` TEXT DEFAULT NULL");
    }

    public WordTableMigration() {
        super(2, 3);
    }
}
