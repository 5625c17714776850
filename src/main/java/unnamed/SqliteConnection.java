/*
 * Connection contract: prepare statements from SQL text, check whether it is open, and close it
 * without checked exceptions.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

public interface SqliteConnection extends AutoCloseable {
    @Override
    void close();

    boolean isOpen();

    SQLiteStatement prepare(String str);
}
