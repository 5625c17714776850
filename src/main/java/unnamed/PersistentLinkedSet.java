/*
 * Keeps a persistent set in insertion order: the map links each element to a PartialPair that
 * holds its previous and next elements, and first and last mark the chain's ends. Adding or
 * removing never changes this object; it returns either this or a new set built on an updated map.
 * Iteration walks the links from first.
 */
package unnamed;

import java.util.Iterator;

public final class PersistentLinkedSet extends AbstractSet2 implements OrderedSet {
    public static final Companion Companion = new Companion(null);
    public static final int NODE_SIZE;
    public static final PersistentLinkedSet EMPTY;
    public final Object first;
    public final Object last;
    public final PersistentHashMap map;

    static {
        NODE_SIZE = 8;
        EndMarker end;
        // The empty set uses the same EndMarker as both its first and last element.
        EMPTY = new PersistentLinkedSet(end = EndMarker.INSTANCE, end, PersistentHashMap.Companion.empty());
    }

    public PersistentLinkedSet(Object first, Object last, PersistentHashMap map) {
        this.first = first;
        this.last = last;
        this.map = map;
    }

    public static final PersistentLinkedSet getEmpty() {
        return EMPTY;
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public Iterator iterator() {
        return new OrderedSetIterator(this.first, this.map);
    }

    @Override
    public OrderedSet addElement(Object element) {
        // A duplicate returns the same set, so the element keeps its original position.
        if (this.map.containsKey(element)) {
            return this;
        }
        if (isEmpty()) {
            // A lone element is both first and last and gets a pair with no links.
            return new PersistentLinkedSet(element, element, this.map.withEntry(element, new PartialPair()));
        }
        Object orderedElement = this.last;
        PartialPair partialPair = (PartialPair) this.map.get(orderedElement);
        // The old last element gains a next link to the new element, and the new element gets a
        // pair whose previous link is the old last.
        return new PersistentLinkedSet(this.first, element, this.map.withEntry(orderedElement, partialPair.withSecond(element)).withEntry(element, new PartialPair(orderedElement)));
    }

    @Override
    public OrderedSet removeElement(Object element) {
        PartialPair partialPair = (PartialPair) this.map.get(element);
        if (partialPair == null) {
            return this;
        }
        // Removal joins the two neighbours directly: the previous element's next becomes the
        // removed element's next, and the reverse for the next element.
        PersistentHashMap result = this.map.withoutKey(element);
        if (partialPair.hasFirst()) {
            PartialPair n = (PartialPair) result.get(partialPair.getFirst());
            result = result.withEntry(partialPair.getFirst(), n.withSecond(partialPair.getSecond()));
        }
        if (partialPair.hasSecond()) {
            PartialPair n2 = (PartialPair) result.get(partialPair.getSecond());
            result = result.withEntry(partialPair.getSecond(), n2.withFirst(partialPair.getFirst()));
        }
        // With no previous link the removed element was the first, so its successor becomes the
        // new first; the same holds at the tail.
        return new PersistentLinkedSet(!partialPair.hasFirst() ? partialPair.getSecond() : this.first, !partialPair.hasSecond() ? partialPair.getFirst() : this.last, result);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final OrderedSet empty() {
            return PersistentLinkedSet.getEmpty();
        }
    }
}
