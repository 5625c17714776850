/*
 * Wraps any Throwable in an unchecked RuntimeException and throws it.
 */
package unnamed;

public final class ExceptionUtils2 {
    public static void rethrow(Throwable th) {
        throw new RuntimeException(th);
    }
}
