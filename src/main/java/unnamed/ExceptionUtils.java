/*
 * Throws an IllegalStateException whose message is str followed by both objects' string forms.
 */
package unnamed;

public final class ExceptionUtils {
    public static void throwIllegalState(String str, Object obj, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }
}
