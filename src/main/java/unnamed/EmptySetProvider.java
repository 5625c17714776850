/*
 * Supplies the shared immutable empty set on every get call.
 */
package unnamed;

import java.util.Collections;

public final class EmptySetProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}
