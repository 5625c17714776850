/*
 * Loops while the shared set still holds references. Each pass blocks on the queue for the next
 * enqueued reference and cleans it.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
    public final ReferenceQueue queue;
    public final Set references;

    public ReferenceCleaner(ReferenceQueue queue, Set references) {
        this.queue = queue;
        this.references = references;
    }

    @Override
    public final void run() {
        // The set is checked only between removals, so an empty set is noticed only after a clean
        // returns or an interrupt wakes the wait.
        while (!this.references.isEmpty()) {
            try {
                ((CleanableReference) this.queue.remove()).clean();
            } catch (InterruptedException e) {
                // Keep draining until no references are left
            }
        }
    }
}
