/*
 * Abstract list base that marks its subclasses as RandomAccess and Sized and passes false to
 * ImmutableListBase.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends ImmutableListBase implements ListMarkers.Marker, RandomAccess, Sized {
    protected ImmutableRandomAccessList() {
        super(false);
    }
}
