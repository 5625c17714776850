/*
 * Models a value that may be absent: of passes the value through Checks.checkNotNull and wraps it
 * in PresentOption, while empty returns EmptyOption's shared instance; subclasses supply access,
 * fallback and equality.
 */
package unnamed;

import java.io.Serializable;

/**
 * A value that is either present or empty.
 */
public abstract class Option implements Serializable {
    public static Option of(Object value) {
        return new PresentOption(Checks.checkNotNull(value));
    }

    public static Option empty() {
        return EmptyOption.instance();
    }

    public abstract boolean isPresent();

    public abstract Object or(FallbackSupplier resume);

    public abstract Object get();

    @Override
    public abstract boolean equals(Object object);

    @Override
    public abstract int hashCode();

    public abstract Object orNull();
}
