/*
 * Callers get no output from any of these entry points, and lookupCode answers -1 for every input,
 * null included.
 */
package unnamed;

// No-op logging stubs.
public abstract class LogMessages {
    public static void logMessage(String message) {
    }

    public static int lookupCode(String input) {
        return -1;
    }

    public static void logMessageWithTwoArgs(String format, Object arg1, Object arg2) {
    }

    public static void logMessageWithThreeArgs(String format, Object arg1, Object arg2, Object arg3) {
    }

    public static void clearLog() {
    }

    public static void logMessageWithInt(String message, int param) {
    }
}
