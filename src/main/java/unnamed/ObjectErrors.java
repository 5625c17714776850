/*
 * Throws InvalidObjectException whose message is the given text followed by the number. For
 * example, "bad size: " and 3 give "bad size: 3".
 */
package unnamed;

import java.io.InvalidObjectException;

public final class ObjectErrors {

    public static void throwInvalid(String s, int value) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(s).append(value).toString());
    }
}
