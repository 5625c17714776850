/*
 * Creates NullableValue objects from a default value, flagging whether that default is null.
 */
package unnamed;

public final class NullableValueFactory extends mc8 {
    public NullableValueFactory(Scope scope) {
        super(scope);
    }

    @Override
    public NullableValue c(Object defaultValue) {
        return new NullableValue(this, defaultValue, defaultValue == null, null, null, null, false);
    }
}
