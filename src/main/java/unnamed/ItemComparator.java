/*
 * Sorts BoundedNode items by their Bounds through one shared, stateless INSTANCE. compare casts
 * its raw arguments, so an element that is not a BoundedNode throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

// Orders by right edge (descending), then top, then bottom, then left edge (descending).
public final class ItemComparator implements Comparator {
    public static final ItemComparator INSTANCE = new ItemComparator();

    public int compareNodes(BoundedNode lhs, BoundedNode rhs) {
        Bounds l = lhs.getBounds();
        Bounds r = rhs.getBounds();

        // The arguments are swapped here and on the left-edge line to sort in descending order: a
        // right edge of 50 sorts before 30.
        int rightCompare = Float.compare(r.getRight(), l.getRight());
        if (rightCompare != 0) {
            return rightCompare;
        }

        int topCompare = Float.compare(l.getTop(), r.getTop());
        if (topCompare != 0) {
            return topCompare;
        }

        int bottomCompare = Float.compare(l.getBottom(), r.getBottom());
        if (bottomCompare != 0) {
            return bottomCompare;
        }

        return Float.compare(r.getLeft(), l.getLeft());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareNodes((BoundedNode) lhs, (BoundedNode) rhs);
    }
}
