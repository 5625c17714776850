/*
 * Creates a ConcurrentHashMap with the given initial capacity, exposed only through the plain Map
 * interface.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMapFactory {
   public static final Map createConcurrentMap(int initialCapacity) {
      return new ConcurrentHashMap<>(initialCapacity);
   }
}
