/*
 * Concatenates three values into a message and throws it as IllegalStateException; capacity only
 * presizes the StringBuilder.
 */
package unnamed;

public final class StateFailures {
    public static void throwIllegalState(int capacity, Object first, Object second, Object third) {
        StringBuilder out = new StringBuilder(capacity);
        out.append(first).append(second).append(third);
        throw new IllegalStateException(out.toString());
    }
}
