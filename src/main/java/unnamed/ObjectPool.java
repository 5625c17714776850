/*
 * Keeps a bounded stack of reusable objects made by a factory function, which receives the pool
 * itself. The constructor fills the pool to maxSize up front. acquire takes from the front or
 * makes a new object when none is available, and release puts the object back at the front, so the
 * most recently released one is reused first. When counting is on, an atomic counter tracks
 * objects handed out.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ObjectPool {

    public final boolean countAllocations;
    public final int maxSize;
    public AtomicLong outstanding;
    public final ArrayDeque pool;
    public final Function1 factory;

    public ObjectPool(int i, boolean z, Function1 function1) {
        this.maxSize = i;
        this.countAllocations = z;
        this.factory = function1;
        if (z) {
            this.outstanding = new AtomicLong(0);
        }
        this.pool = new ArrayDeque(i);
        int i2 = 0;
        while (i2 < i) {
            this.pool.addLast(this.factory.invoke(this));
            i2++;
        }
    }

    public final Object acquire() {
        Object item = this.pool.removeFirstOrNull();
        if (item == null) {
            item = this.factory.invoke(this);
        }
        if (this.countAllocations && item != null) {
            AtomicLong atomicLong = this.outstanding;
            if (atomicLong != null) {
                atomicLong.incrementAndGet();
            }
        }
        return item;
    }

    public final void release(Object obj) {
        if (this.countAllocations) {
            AtomicLong atomicLong = this.outstanding;
            if (atomicLong != null) {
                long current = atomicLong.get();
                // A single compare-and-set from the value just read; it does not retry.
                atomicLong.compareAndSet(current, current - 1);
            }
        }
        // When the pool already holds maxSize objects, the released object is dropped, so the pool
        // never holds more than maxSize.
        if (this.pool.size() < this.maxSize) {
            this.pool.addFirst(obj);
        }
    }
}
