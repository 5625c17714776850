/*
 * Navigation argument type for booleans, stored in a Bundle through the SavedStateReader and
 * SavedStateWriter wrappers. get reads a value back, parseValue turns text into a Boolean, and put
 * unboxes the value and forwards it to putBoolean.
 */
package unnamed;

import android.os.Bundle;

/**
 * [NavType] for boolean arguments.
 */
public final class BoolNavType extends NavType {
    public BoolNavType() {
        super(false);
    }

    @Override
    public String getName() {
        return "boolean";
    }

    @Override
    public Boolean get(Bundle bundle, String key) {
        bundle.getClass();
        key.getClass();
        // Returns null when the key is missing or holds null; only a present, non-null entry is
        // read as a boolean.
        Bundle bundle2 = SavedStateReader.constructorImpl(bundle);
        boolean present = SavedStateReader.contains(bundle2, key);
        boolean hasValue = present && !SavedStateReader.isNull(bundle2, key);
        present = hasValue ? true : false;
        return present ? SavedStateReader.getBoolean(bundle2, key) : null;
    }

    @Override
    public Boolean parseValue(String value) {
        Boolean result = null;
        // Matching is exact, so "TRUE", " true" or null all go to ArgumentErrors.fail.
        if (Intrinsics.areEqual(value, "true")) {
            result = Boolean.TRUE;
        } else if (Intrinsics.areEqual(value, "false")) {
            result = Boolean.FALSE;
        } else {
            ArgumentErrors.fail("A boolean NavType only accepts \"true\" or \"false\" values.");
        }

        return result;
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        bundle.getClass();
        key.getClass();
        // A null value throws NullPointerException when it is unboxed.
        putBoolean(bundle, key, ((Boolean) value).booleanValue());
    }

    public void putBoolean(Bundle bundle, String key, boolean value) {
        bundle.getClass();
        key.getClass();
        SavedStateWriter.putBoolean(SavedStateWriter.constructorImpl(bundle), key, value);
    }
}
