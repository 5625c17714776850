/*
 * Read-only List base: subclasses supply getItem and getSize, and the final get and size delegate
 * to them.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractIndexedList extends AbstractList implements List, KMappedMarker {
    public abstract Object getItem(int i);

    public abstract int getSize();

    @Override
    public final Object get(int i) {
        return getItem(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
