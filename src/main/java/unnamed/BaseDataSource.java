/*
 * Base for data sources that pass transfer lifecycle events to registered TransferListener
 * objects, tagging each event with the isNetwork flag fixed at construction. The code needs calls
 * in this order: transferInitializing, then transferStarted, which stores the DataSpec, then
 * bytesTransferred any number of times, then transferEnded, which clears the spec again.
 * bytesTransferred and transferEnded read that stored spec, so they depend on transferStarted
 * having run first.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class BaseDataSource implements DataSource {

    public final ArrayList<TransferListener> listeners;

    public final boolean isNetwork;

    /**
     * Number of entries in listeners, kept in step by addTransferListener; the notify loops run up
     * to this count rather than listeners.size().
     */
    public int listenerCount;

    @Nullable
    public DataSpec dataSpec;

    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
        this.listeners = new ArrayList<TransferListener>(/* capacity= */ 1);
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        Preconditions.checkNotNull(listener);
        // Duplicates are ignored, so a listener added twice is still notified once per event and
        // listenerCount does not grow.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listenerCount++;
        }
    }

    /** Notifies listeners that {@code bytesTransferred} bytes have been transferred. */
    public final void bytesTransferred(int bytesTransferred) {
        DataSpec dataSpec = Util.castNonNull(this.dataSpec);
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onBytesTransferred(
                    /* source= */ this, dataSpec, isNetwork, bytesTransferred);
        }
    }

    /** Notifies listeners that the current transfer is initializing. */
    public final void transferInitializing(DataSpec dataSpec) {
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onTransferInitializing(/* source= */ this, dataSpec, isNetwork);
        }
    }

    /** Notifies listeners that the current transfer is starting. */
    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onTransferStart(/* source= */ this, dataSpec, isNetwork);
        }
    }

    /** Notifies listeners that the current transfer has ended. */
    public final void transferEnded() {
        DataSpec dataSpec = Util.castNonNull(this.dataSpec);
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onTransferEnd(/* source= */ this, dataSpec, isNetwork);
        }
        this.dataSpec = null;
    }
}
