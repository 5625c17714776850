/*
 * Abstract base that stores one ValueProvider. A second constructor takes a
 * DefaultConstructorMarker.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StateProviderHolder {
    public final ValueProvider provider;

    public StateProviderHolder(ValueProvider valueProvider) {
        this.provider = valueProvider;
    }

    public StateProviderHolder(ValueProvider valueProvider, DefaultConstructorMarker constructorMarker) {
        // The marker is ignored; this constructor only delegates to the one-argument constructor.
        this(valueProvider);
    }
}
