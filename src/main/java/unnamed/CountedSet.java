package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet extends AbstractSet implements Set, SizedCollection {
    public abstract int computeSize();

    /**
     * The size comes only from computeSize, and AbstractSet's other methods rely on it.
     */
    @Override
    public final int size() {
        return computeSize();
    }
}
