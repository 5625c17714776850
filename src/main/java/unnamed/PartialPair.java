/*
 * Immutable pair in which either side may be missing, marked by the EmptyValue.INSTANCE sentinel;
 * the shorter constructors fill missing sides with it. The has methods compare by identity, so
 * null counts as present, and the with methods return a new pair with one side replaced.
 */
package unnamed;

public final class PartialPair {
   public final Object first;
   public final Object second;

   public final Object getFirst() {
      return this.first;
   }

   public final Object getSecond() {
      return this.second;
   }

   public PartialPair() {
      this(EmptyValue.INSTANCE, EmptyValue.INSTANCE);
   }

   public PartialPair(Object first, Object second) {
      super();
      this.first = first;
      this.second = second;
   }

   public PartialPair(Object first) {
      this(first, EmptyValue.INSTANCE);
   }

   public final boolean hasFirst() {
      return this.first != EmptyValue.INSTANCE;
   }

   public final boolean hasSecond() {
      return this.second != EmptyValue.INSTANCE;
   }

   public final PartialPair withFirst(Object first) {
      return new PartialPair(first, this.second);
   }

   public final PartialPair withSecond(Object second) {
      return new PartialPair(this.first, second);
   }
}
