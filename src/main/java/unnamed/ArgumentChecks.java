/*
 * Throws IllegalArgumentException whose message is the prefix followed by the value.
 */
package unnamed;

public final class ArgumentChecks {
   public static void fail(String message, Object value) {
      String text = new StringBuilder(message).append(value).toString();
      throw new IllegalArgumentException(text.toString());
   }
}
