/*
 * Orders values by their own compareTo, as one shared comparator whose reversed() returns the
 * ReverseNaturalOrder singleton.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrder implements Comparator {

    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public final Comparator reversed() {
        return ReverseNaturalOrder.INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Arguments that are not Comparable throw ClassCastException, and a null first argument
        // throws NullPointerException.
        return compareValues((Comparable) o1, (Comparable) o2);
    }

    public final int compareValues(Comparable a, Comparable b) {
        return a.compareTo(b);
    }
}
