/*
 * Lets the CollectionAdapter machinery build HashSet results: it starts from an empty or copied
 * set, adds elements one at a time, then hands back that same set as the result. Each Object-typed
 * override casts its argument and forwards to a typed method, so a value of another type fails
 * with ClassCastException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class HashSetAdapter extends CollectionAdapter {
    public final Descriptor descriptor;

    public int getSize(HashSet collection) {
        collection.getClass();
        return collection.size();
    }

    /**
     * Does nothing beyond the null check, since a HashSet grows on its own.
     */
    public void resize(HashSet collection, int newSize) {
        collection.getClass();
    }

    public void addElement(HashSet collection, int index, Object element) {
        collection.getClass();
        // index is ignored and duplicates are dropped, so inserting "a" twice leaves a size of 1.
        collection.add(element);
    }

    public HashSet toHashSet(Set collection) {
        collection.getClass();
        Collection old = collection instanceof HashSet ? (HashSet)collection : null;
        // An existing HashSet is returned as is, so later inserts change the caller's set; any
        // other Set is copied.
        return old == null ? new HashSet((Collection)collection) : (HashSet)old;
    }

    public Set toSet(HashSet collection) {
        collection.getClass();
        return collection;
    }

    @Override
    public HashSet newBuilder() {
        return new HashSet();
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public int sizeOf(Object value) {
        return getSize((HashSet)value);
    }

    @Override
    public void ensureCapacity(Object value, int index) {
        resize((HashSet)value, index);
    }

    @Override
    public void insert(Object value, int index, Object element) {
        addElement((HashSet)value, index, element);
    }

    @Override
    public Object toBuilder(Object value) {
        return toHashSet((Set)value);
    }

    @Override
    public Object toResult(Object value) {
        return toSet((HashSet)value);
    }

    public HashSetAdapter(CollectionSpec collection) {
        super(collection);
        collection.getClass();
        this.descriptor = new HashSetDescriptor(collection.getDescriptor());
    }
}
