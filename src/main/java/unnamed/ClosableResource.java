/*
 * Keeps a snapshot tied to an owning handle. On refreshCache, a held snapshot goes back to the
 * owner's pool and is replaced by one acquired from a cache store, which is created on first need
 * and then shared. When no snapshot is held, nothing happens.
 */
package unnamed;

public abstract class ClosableResource implements AutoCloseable{
    public final long timeoutMillis;
    public final Object lock;
    public final DatabaseHandle owner;
    public volatile Snapshot snapshot;
    /**
     * Volatile so the double-checked creation below hands other threads a fully built store.
     */
    public volatile CacheStore cache;

    public ClosableResource(DatabaseHandle owner, long timeoutMillis) {
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
        this.lock = new Object();
    }

    public final void refreshCache() {
        Snapshot snapshot = this.snapshot;
        if (snapshot != null){
            this.owner.snapshotPool.release(snapshot);
            CacheStore cacheStore = this.cache;
            if (cacheStore == null) {
                // Double-checked creation of the shared cache store.
                synchronized (this.lock) {
                    cacheStore = this.cache;
                    if (cacheStore == null) {
                        cacheStore = new CacheStore(this.owner.cacheSource);
                        this.cache = cacheStore;
                    }
                }
            }
            this.snapshot = cacheStore.acquire();
        }
    }
    @Override
    public void close() {

    }
}
