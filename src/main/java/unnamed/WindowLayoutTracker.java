/*
 * Receives window layout updates as a Consumer2 and translates each one through
 * WindowLayoutAdapter with the stored context. It keeps the latest result and passes it to every
 * registered LayoutListener. A shared ReentrantLock guards the updates and the adding and removing
 * of listeners. A listener added after an update first receives the last known layout and then
 * joins the set.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.reflection.Consumer2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutTracker implements LayoutListener, Consumer2 {
    public final Context context;
    public final ReentrantLock lock;
    public final Set listeners;
    public WindowLayout windowLayoutInfo;

    public WindowLayoutTracker(Context context) {
        this.context = context;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet<>();
    }

    public void onWindowLayoutChanged(WindowLayoutInfo windowLayoutInfo) {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            WindowLayoutAdapter adapter = WindowLayoutAdapter.Instance;
            // The translated layout is stored before the listeners are called, so a listener added
            // later still receives it.
            this.windowLayoutInfo = adapter.translate(this.context, windowLayoutInfo);

            // Listeners are called while the lock is held, in insertion order, because the set is
            // a LinkedHashSet.
            for (LayoutListener listener : (Set<LayoutListener>) this.listeners) {
                listener.accept(this.windowLayoutInfo);
            }
        } finally {
            lock.unlock();
        }

    }

    @Override
    public void accept(Object value) {
        // Entry point from the extension callback. The value must be a WindowLayoutInfo, or the
        // cast throws.
        this.onWindowLayoutChanged((WindowLayoutInfo) value);
    }

    public final void addListener(LayoutListener listener) {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            WindowLayout value = this.windowLayoutInfo;
            // a new listener gets the last known layout right away
            if (value != null) {
                listener.accept(value);
            }

            // The listener is added after it has been sent the cached layout, and both steps
            // happen under the lock. The lock stops an update from running between those two
            // steps.
            this.listeners.add(listener);
        } finally {
            lock.unlock();
        }

    }

    public final boolean hasNoListeners() {
        return this.listeners.isEmpty();
    }

    public final void removeListener(LayoutListener listener) {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            // Removing a listener that was never added leaves the set unchanged.
            this.listeners.remove(listener);
        } finally {
            lock.unlock();
        }

    }
}
