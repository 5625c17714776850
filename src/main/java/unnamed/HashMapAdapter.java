/*
 * Adapts java.util.HashMap to the MapLikeAdapter contract, where a HashMap serves as both the
 * mutable builder and the finished map. The overridden hooks cast their Object arguments and
 * delegate to typed helpers. Iteration walks the entry set, asBuilder reuses an incoming HashMap
 * or copies any other Map, and asResult hands the builder back unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class HashMapAdapter extends MapLikeAdapter {
    public final Descriptor descriptor;

    public HashMapAdapter(CollectionSpec keySpec, CollectionSpec valueSpec) {
        super(Objects.requireNonNull(keySpec), Objects.requireNonNull(valueSpec), null);
        // Built once from the key and value specs' descriptors and returned by every getDescriptor
        // call.
        this.descriptor = new HashMapDescriptor(keySpec.getDescriptor(), valueSpec.getDescriptor());
    }

    @Override
    public int sizeOfBuilder(Object builder) {
        return encodedSize((HashMap) builder);
    }

    @Override
    public void reserveCapacity(Object builder, int size) {
        writeTo((HashMap) builder, size);
    }

    @Override
    public Iterator iteratorOf(Object collection) {
        return entryIterator((Map) collection);
    }

    @Override
    public int sizeOfCollection(Object collection) {
        return sizeOf((Map) collection);
    }

    @Override
    public Object asBuilder(Object collection) {
        return toHashMap((Map) collection);
    }

    @Override
    public Object asResult(Object builder) {
        return toMap((HashMap) builder);
    }

    @Override
    public Descriptor getDescriptor() {
        return this.descriptor;
    }

    public int encodedSize(HashMap value) {
        Objects.requireNonNull(value);
        // Counts each entry as two elements, a key and a value, so 3 entries give 6.
        return value.size() * 2;
    }

    public void writeTo(HashMap value, int fieldNumber) {
        Objects.requireNonNull(value);
    }

    public Iterator entryIterator(Map map) {
        Objects.requireNonNull(map);
        return map.entrySet().iterator();
    }

    public int sizeOf(Map collection) {
        Objects.requireNonNull(collection);
        return collection.size();
    }

    public HashMap toHashMap(Map collection) {
        Objects.requireNonNull(collection);
        // An incoming HashMap is returned as the same instance, so filling the builder changes the
        // caller's map. Any other Map is copied into a new HashMap.
        HashMap hashMap = collection instanceof HashMap ? (HashMap)collection : null;
        return hashMap == null ? new HashMap(collection) : hashMap;
    }

    public Map toMap(HashMap collection) {
        Objects.requireNonNull(collection);
        return collection;
    }

    @Override
    public HashMap create() {
        return new HashMap();
    }
}
