/*
 * Abstract holder of a set; the static of method wraps the given set in a SetWrapperImpl.
 */
package unnamed;

import java.util.Set;

public abstract class SetWrapper {

    public static SetWrapper of(Set set) {
        return new SetWrapperImpl(set);
    }

    public abstract Set getValues();
}
