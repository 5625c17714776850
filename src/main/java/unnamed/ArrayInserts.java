/*
 * Array helpers that return a new array with one or two slots removed, inserted or replaced,
 * treating neighbouring slots as key/value pairs. Each short public name delegates to a
 * longer-named method below, and extractBits reads a 5-bit field out of an int.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArrayInserts {
   public static final Object[] replaceWithElement(Object[] array, int index, int countInVariant, sib element) {
      return replacePairWithElement(array, index, countInVariant, element);
   }

   public static final Object[] removePair(Object[] array, int index) {
      return removePairAt(array, index);
   }

   public static final Object[] removeAt(Object[] array, int index) {
      return removeSingleAt(array, index);
   }

   public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
      return insertPairAt(array, index, key, value);
   }

   public static final Object[] insertPairRange(Object[] array, int index, int countBelowInsertion, Object key, Object value) {
      return insertPairShifted(array, index, countBelowInsertion, key, value);
   }

   public static final Object[] removePairAt(Object[] array, int countBelowRemoval) {
      // Result is two slots shorter, e.g. 6 slots become 4; an array of length 0 or 1 makes new
      // Object[] throw NegativeArraySizeException.
      Object[] result = new Object[array.length - 2];
      z40.r(array, result, 0, 0, countBelowRemoval, 6, null);
      z40.m(array, result, countBelowRemoval, countBelowRemoval + 2, array.length);
      return result;
   }

   public static final int extractBits(int value, int offset) {
      // Shift binds before the mask, so this is (value >> offset) & 31, always 0..31; e.g. value
      // 108, offset 2 gives 27.
      return value >> offset & 31;
   }

   public static final Object[] insertPairAt(Object[] array, int index, Object key, Object value) {
      // Result is two longer, with key at index and value at index + 1; e.g. inserting into 4
      // slots at index 2 gives 6 slots with the pair at 2 and 3.
      Object[] result = new Object[array.length + 2];
      z40.r(array, result, 0, 0, index, 6, null);
      z40.m(array, result, index + 2, index, array.length);
      result[index] = key;
      result[index + 1] = value;
      return result;
   }

   public static final Object[] removeSingleAt(Object[] array, int index) {
      Object[] result = new Object[array.length - 1];
      z40.r(array, result, 0, 0, index, 6, null);
      z40.m(array, result, index, index + 1, array.length);
      return result;
   }

   // Drops the pair at index and puts the element just before countInVariant.
   public static final Object[] replacePairWithElement(Object[] array, int index, int countInVariant, sib element) {
      // Result is one shorter: the pair's two slots go and the element takes one, written at
      // countInVariant - 2.
      Object[] result = new Object[array.length - 1];
      z40.r(array, result, 0, 0, index, 6, null);
      z40.m(array, result, index, index + 2, countInVariant);
      result[countInVariant - 2] = element;
      z40.m(array, result, countInVariant - 1, countInVariant, array.length);
      return result;
   }

   // Drops the slot at index and inserts the key/value pair at countOutRight, growing the array by one.
   public static final Object[] insertPairShifted(Object[] array, int index, int countOutRight, Object key, Object value) {
      // copyOf keeps every original slot and appends one null slot before the in-place moves.
      Object[] result = Arrays.copyOf(array, array.length + 1);
      z40.m(result, result, index + 2, index + 1, array.length);
      z40.m(result, result, countOutRight + 2, countOutRight, index);
      result[countOutRight] = key;
      result[countOutRight + 1] = value;
      return result;
   }
}
