/*
 * Caches one CachedValue per key in an ObjectMap, with a single-slot shortcut for a repeated last
 * key.
 */
package unnamed;

/**
 * Creates one `CachedValue` per key on demand and remembers the most recent lookup.
 */
public final class SingleEntryCache {
    public final ObjectMap cache = ObjectMaps.create();
    public Object lastKey;
    public CachedValue lastValue;
    public final CachedValue getOrCreateValue(Object id) {
        CachedValue value =
                lastValue;
        // Keys are matched by reference here. The null check stops a first lookup of a null key
        // from returning the still-unset lastValue.
        if (lastKey == id && value != null) {
            return value;
        }
        Object valueOrNull = cache.get(id);
        if (valueOrNull == null) {
            valueOrNull = new CachedValue();
            cache.put(id, valueOrNull);
        }

        value = (CachedValue) valueOrNull;

        lastKey = id;
        lastValue = value;

        return value;
    }
}
