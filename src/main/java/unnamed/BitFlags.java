/*
 * Represents up to four on/off flags as plain ints with bit values 1, 2, 4 and 8, plus named
 * unions built by bitwise OR. constructor_impl is an identity wrapper, so every value stays an
 * ordinary int and equality is plain int comparison. Combined constants are computed in the static
 * block from the single-bit ones, and Companion forwards to the static getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BitFlags {
   public static final BitFlags.Companion Companion = new BitFlags.Companion(null);
   /**
    * Static initializers run in textual order, so First, Fourth, Second and Third are all set
    * before the static block below reads them.
    */
   public static final int First = constructor_impl(1);
   public static final int None = constructor_impl(0);
   public static final int Fourth = constructor_impl(8);
   public static final int FirstFourth;
   public static final int SecondFourth;
   public static final int Second = constructor_impl(2);
   public static final int ThirdFourth;
   public static final int Third = constructor_impl(4);
   public static final int SecondFirst;
   public static final int SecondThird;
   public static final int ThirdFourthAlias;

   static {
      int first = First;
      int fourth = Fourth;
      // 1 | 8 gives 9; likewise SecondFourth is 10, ThirdFourth 12, SecondFirst 3 and SecondThird
      // 6.
      FirstFourth = combine(first, fourth);
      SecondFourth = combine(Second, fourth);
      ThirdFourth = combine(Third, fourth);
      int second = Second;
      SecondFirst = combine(second, first);
      SecondThird = combine(second, Third);
      // Same value as ThirdFourth.
      ThirdFourthAlias = combine(Third, fourth);
   }

   public static final int getFirst() {
      return First;
   }

   public static final int getFirstFourth() {
      return FirstFourth;
   }

   public static final int getSecond() {
      return Second;
   }

   public static final int getSecondFourth() {
      return SecondFourth;
   }

   public static final int getNone() {
      return None;
   }

   public static final int getFourth() {
      return Fourth;
   }

   public static final int getThirdFourth() {
      return ThirdFourth;
   }

   public static int constructor_impl(int value) {
      return value;
   }

   // Packs the four flags into bits 0 to 3.
   public static int fromBooleans(boolean first, boolean second, boolean third, boolean fourth) {
      // For example (true, false, true, false) gives 1 | 4 = 5; all false gives 0, the same as
      // None.
      return constructor_impl((first ? 1 : 0) | (second ? 2 : 0) | (third ? 4 : 0) | (fourth ? 8 : 0));
   }

   public static final boolean areEqual(int first, int second) {
      return first == second;
   }

   /**
    * Because OR is idempotent, combining a flag with itself or with None leaves it unchanged, e.g.
    * combine(2, 2) is 2.
    */
   public static final int combine(int value, int other) {
      return constructor_impl(value | other);
   }

   /**
    * Each getter returns the matching static field unchanged.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final int getFirst() {
         return BitFlags.getFirst();
      }

      public final int getFirstFourth() {
         return BitFlags.getFirstFourth();
      }

      public final int getFourth() {
         return BitFlags.getFourth();
      }

      public final int getNone() {
         return BitFlags.getNone();
      }

      public final int getSecond() {
         return BitFlags.getSecond();
      }

      public final int getSecondFourth() {
         return BitFlags.getSecondFourth();
      }

      public final int getThirdFourth() {
         return BitFlags.getThirdFourth();
      }
   }
}
