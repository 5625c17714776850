/*
 * obtain reuses a queued PoolItem or calls create when none is queued; recycle only queues an item
 * while fewer than 20 are held.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool2 {
    public final Queue<PoolItem> pool = tsb.g(20);

    public abstract PoolItem create();

    public PoolItem obtain() {
        PoolItem item = pool.poll();

        if (item == null) {
            item = create();
        }

        return item;
    }

    public void recycle(PoolItem item) {
        if (pool.size() < 20) {
            pool.offer(item);
        }
    }
}
