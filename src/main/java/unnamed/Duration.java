/*
 * Holds a raw long with a separate sign flag and, at construction, splits the raw value into its
 * quotient and remainder by ten. Two shared instances mark positive and negative infinity, and the
 * static getters and the Companion return those same objects.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Duration {
   public static final Duration NEGATIVE_INFINITY;
   public static final Duration POSITIVE_INFINITY = new Duration(4611686018427387903L, true);
   public final boolean positive;
   public final long quotient;
   public final long rawValue;
   public final long remainder;
   public static final Duration.Companion Companion = new Duration.Companion(null);

   static {
      // Negative infinity uses Long.MAX_VALUE with the flag false, so the two infinities differ in
      // raw value as well as in sign.
      NEGATIVE_INFINITY = new Duration(Long.MAX_VALUE, false);
   }

   public Duration(long rawValue, boolean positive) {
      this.rawValue = rawValue;
      this.positive = positive;
      // Both values are fixed at construction. Java division truncates toward zero, so 25 gives
      // quotient 2 and remainder 5, and -25 gives -2 and -5.
      this.quotient = this.rawValue / 10L;
      this.remainder = this.rawValue % 10L;
   }

   public static final boolean getPositive(Duration duration) {
      return duration.positive;
   }

   public static final Duration getNegativeInfinity() {
      return NEGATIVE_INFINITY;
   }

   public static final Duration getPositiveInfinity() {
      return POSITIVE_INFINITY;
   }

   public static final long getRemainder(Duration duration) {
      return duration.remainder;
   }

   public static final long getRawValue(Duration duration) {
      return duration.rawValue;
   }

   public static final long getQuotient(Duration duration) {
      return duration.quotient;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Duration getNegativeInfinity() {
         return Duration.getNegativeInfinity();
      }

      public final Duration getPositiveInfinity() {
         return Duration.getPositiveInfinity();
      }
   }
}
