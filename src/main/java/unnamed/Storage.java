/*
 * Store for one optional byte payload and key, written per session, that can be cleared and
 * closed.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface Storage {

    void clear();

    void close();

    @Nullable byte[] getBytes();

    @Nullable String getKey();

    void write(long sessionId, String key);
}
