package unnamed;

public final class ArrayIterator extends ArrayIteratorBase {
   @Override
   public Object next() {
      // Fails the check once no entry remains. For example, index 4 returns element 4 and leaves
      // the index at 6.
      Checks.check(this.hasNextEntry());
      // each step moves two slots ahead
      this.setIndex(this.getIndex() + 2);
      return this.getArray()[this.getIndex() - 2];
   }
}
