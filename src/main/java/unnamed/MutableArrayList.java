/*
 * Keeps list items in a plain Object array in which only the first count slots are live; the rest
 * is spare capacity. Reads go through checkIndex. Writes call ensureMutable from the base class
 * first, and every change, including set, bumps modCount. When the array is full, both add methods
 * grow it to 3 * count / 2 + 1 slots. mutableCopyWithCapacity makes a separate mutable list with a
 * chosen capacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * An array-backed list that can be created as mutable or immutable.
 */
public final class MutableArrayList extends ProtoListBase implements RandomAccess {

    public static Object[] newArray(int capacity) {
        return new Object[capacity];
    }

    public static MutableArrayList getEmpty() { return EMPTY; }

    public MutableArrayList(
            Object[] array,
            int size,
            boolean mutable) {
        super(mutable);
        this.array = array;
        this.count = size;
    }

    public static final MutableArrayList EMPTY = new MutableArrayList(new Object[0], 0, false);

    public Object[] array;
    public int count;

    @Override
    public MutableArrayList mutableCopyWithCapacity(int capacity) {
        // The copy has to hold every live item, so a capacity below count is rejected. Slots past
        // count in the new array are padded with null by Arrays.copyOf.
        if (capacity >= count) {
            Object[] newArray = Arrays.copyOf(this.array, capacity);
            return new MutableArrayList(newArray, count, true);
        } else {
            CapacityErrors.raise();
            return null;
        }
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);

        var removed = array[index];
        // Shifts the tail left by one; removing the last item needs no copy. For example, with
        // count 5 and index 1, the three items at 2..4 move to 1..3.
        if (index < count - 1) {
            System.arraycopy(array, index + 1, array, index, (count - index) - 1);
        }

        count--;
        modCount++;
        return removed;
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        // index == count is allowed here and appends at the end, unlike checkIndex, which rejects
        // it.
        if (index < 0 || index > count) {
            IndexErrors.raise(outOfBoundsMessage(index));
            return;
        }

        if (count < array.length) {
            // There is spare room, so items index..count-1 shift right by one in place to open the
            // gap.
            System.arraycopy(array, index, array, index + 1, (count - index));
        } else {
            // The array is full, so a larger one is allocated and the head and tail are copied
            // around the gap in one pass. For example, count 4 grows to 7 slots, and count 0 grows
            // to 1.
            var newArray = newArray(3 * count / 2 + 1);
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(array, index, newArray, index + 1, count - index);
            array = newArray;
        }

        array[index] = element;
        count++;
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);

        var previous = array[index];
        array[index] = element;
        modCount++;
        return previous;
    }

    @Override
    public int size() { return count; }

    @Override
    public boolean add(Object element) {
        ensureMutable();
        if (count == array.length) {
            // Uses the same growth rule as insert: a full 10-slot array becomes 16 slots.
            array = Arrays.copyOf(array, 3 * count / 2 + 1);
        }

        array[count++] = element;
        modCount++;
        return true;
    }

    /**
     * Valid indices are 0..count-1. Spare capacity beyond count never counts as a valid index.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= count) {
            IndexErrors.raise(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + count;
    }
}
