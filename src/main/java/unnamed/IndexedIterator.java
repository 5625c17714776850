/*
 * Wraps an iterator and pairs each element with its position as an IndexedValue, counting from 0.
 * remove always throws, because the view is read-only.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, ReadOnlyMarker {
    public final Iterator iterator;
    public int index;

    public IndexedIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final IndexedValue next() {
        // The index is read before it is incremented, so the first element gets 0. A negative
        // value means the count passed Integer.MAX_VALUE, and throwIndexOverflow is called before
        // the wrapped iterator is advanced.
        int currentIndex = this.index;
        this.index = currentIndex + 1;
        // the counter wrapped around past Integer.MAX_VALUE
        if (currentIndex < 0) {
            CollectionsKt2.throwIndexOverflow();
        }

        Object value = this.iterator.next();
        return new IndexedValue(currentIndex, value);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
