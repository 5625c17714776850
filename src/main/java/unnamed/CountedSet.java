/*
 * Base set whose size() always delegates to the subclass's computeSize(), not to its iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CountedSet extends AbstractSet implements Set, KMappedMarker {
    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
