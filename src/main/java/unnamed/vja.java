/*
 * Appends a Unicode code point to the builder and returns that same builder for chaining.
 */
package unnamed;

public abstract class vja {
   public static final StringBuilder a(StringBuilder builder, int codePoint) {
      return builder.appendCodePoint(codePoint);
   }
}
