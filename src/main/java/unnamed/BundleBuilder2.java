/*
 * Wraps one Bundle created with the builder; the put methods write string, long and double entries
 * into it, and getBundle returns that same instance.
 */
package unnamed;

import android.os.Bundle;

/**
 * Collects typed values into a [Bundle].
 */
public final class BundleBuilder2 {
    public final Bundle bundle = new Bundle();

    public final Bundle getBundle() {
        return this.bundle;
    }

    public final void putString(String key, String value) {
        key.getClass();
        // Unlike the numeric puts, this rejects a null value.
        value.getClass();
        bundle.putString(key, value);
    }

    public final void putLong(String key, long value) {
        key.getClass();
        bundle.putLong(key, value);
    }

    public final void putDouble(String key, double value) {
        key.getClass();
        bundle.putDouble(key, value);
    }
}
