/*
 * Caches one serializer per raw type of a TextSource, building missing ones with the factory
 * action. Lookups and inserts go through a ConcurrentHashMap, so concurrent callers end up sharing
 * one entry per type.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SerializerCache implements SerializerFactory {
    public final ConcurrentHashMap cache;
    public final Action serializerFactory;

    public SerializerCache(Action action) {
        this.serializerFactory = action;
        this.cache = new ConcurrentHashMap();
    }

    @Override
    public CollectionSpec serializerFor(TextSource textSource) {
        ConcurrentHashMap concurrentMap = this.cache;
        // The cache key is the raw class, so every TextSource with the same raw class gets the
        // same serializer.
        Class rawType = TypeUtils.getRawType(textSource);
        Object cachedSerializer = concurrentMap.get(rawType);
        if (cachedSerializer == null) {
            cachedSerializer = new CachedSerializer((CollectionSpec) this.serializerFactory.invoke(textSource));
            // If another thread stored an entry first, putIfAbsent returns it and that one is
            // used. The factory may then have run twice for one type, but every caller gets the
            // same serializer.
            Object objPutIfAbsent = concurrentMap.putIfAbsent(rawType, cachedSerializer);
            if (objPutIfAbsent != null) {
                cachedSerializer = objPutIfAbsent;
            }
        }
        // The serializer is wrapped in CachedSerializer before it is stored, so the map holds a
        // non-null value even if the factory returns null.
        return ((CachedSerializer) cachedSerializer).serializer;
    }
}
