/*
 * Holds an exclusive lock on a sibling file named by adding .lck to the given path. lock opens and
 * locks that file once and keeps the channel. unlock closes the channel, which releases the lock,
 * and clears the field so lock can run again.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileLocker {
    public final String lockPath;
    public FileChannel channel;

    public FileLocker(String path) {
        lockPath = path + ".lck";
    }

    public final void lock() {
        try {
            // A held channel means the lock is already taken, so repeated calls do nothing.
            if (channel != null) return;
            try {
                File file = new File(lockPath);
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();

                channel = new FileOutputStream(file).getChannel();
                if (channel != null) {
                    // FileChannel.lock blocks until the lock is granted.
                    channel.lock();
                }
            } catch (Throwable t) {
                // On any failure the half-open channel is closed and cleared, so the object is
                // left unlocked.
                if (channel != null) channel.close();
                channel = null;
                throw new IllegalStateException("Unable to lock file: '" + lockPath + "'.", t);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void unlock() {
        try {
            FileChannel ch = channel;
            if (ch == null) return;
            try {
                ch.close();
            } finally {
                channel = null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
