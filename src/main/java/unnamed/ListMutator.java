/*
 * Contract for editing a current value by insert, set, remove, move and clear, framed by update
 * calls; prepare and endUpdate default to doing nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ListMutator {
    void beginUpdate();

    void clear();

    Object getCurrent();

    void insertItem(int index, Object item);

    void moveRange(int from, int to, int count);

    void removeItem(Object obj);

    void removeRange(int index, int count);

    void setItem(int index, Object item);

    void flush();

    default void prepare() {
    }

    default void endUpdate() {
    }

    default void applyWith(Function2 function, Object obj) {
        function.invoke(getCurrent(), obj);
    }
}
