/*
 * Holds one static value built from an anonymous object; Marker is empty.
 */
package unnamed;

import com.google.common.collect.h;

public interface SentinelHolder {
    public static final h marker = h.z(new Object() {});

    public interface Marker {
    }
}
