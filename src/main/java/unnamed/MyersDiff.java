/*
 * buildSnakeList keeps a stack of pending ranges, asks findMiddleSnake for each, and pushes the
 * subranges on both sides of the returned snake; dispatchSnakes then turns the snakes into
 * callbacks. findMiddleSnake raises the edit count d step by step, running extendForward and then
 * extendBackward. Both record the furthest x per diagonal in the shared forward and backward
 * arrays and stop when the paths meet, writing the snake into the five-int snake array.
 */
package unnamed;

// Diff over two index ranges: finds middle snakes and reports removals, insertions and unchanged items to a DiffCallback.
public abstract class MyersDiff {
   public static final void swap(int[] array, int first, int second) {
      swapValues(array, first, second);
   }

   /**
    * Reads each snake as end x, end y and length, so it starts at end minus length. Old items
    * before start x are removed, new items before start y are inserted, then length pairs are
    * unchanged. With both positions at 0, snake (5, 4, 2) gives onRemoved(0, 0), (0, 1), (0, 2),
    * then onInserted(0) and (1), then onUnchanged(3, 2) and (4, 3).
    */
   public static final void dispatchSnakes(SnakeStack snakes, DiffCallback callback) {
      int index = 0;
      int oldPosition = 0;
      int newPosition = 0;
      while (index < snakes.size()) {
         int snakeX = snakes.get(index);
         int lengthIndex = index + 2;
         int snakeStartX = snakeX - snakes.get(lengthIndex);
         int snakeStartY = snakes.get(index + 1) - snakes.get(lengthIndex);
         int snakeLength = snakes.get(lengthIndex);
         index += 3;
         for (; oldPosition < snakeStartX; oldPosition++) {
            callback.onRemoved(newPosition, oldPosition);
         }
         for (; newPosition < snakeStartY; newPosition++) {
            callback.onInserted(newPosition);
         }
         while (true) {
            int remaining = snakeLength - 1;
            if (snakeLength <= 0) {
               break;
            }
            callback.onUnchanged(oldPosition, newPosition);
            oldPosition++;
            newPosition++;
            snakeLength = remaining;
         }
      }
   }

   public static final boolean extendBackward(int oldStart, int oldEnd, int newStart, int newEnd, DiffCallback callback, int[] forward, int[] backward, int d, int[] snake) {
      int delta = oldEnd - oldStart - (newEnd - newStart);
      boolean deltaIsEven = (delta & 1) == 0;
      int minK = -d;
      for (int k = minK; k <= d; k += 2) {
         int previousX;
         int x;
         // For each diagonal k, x comes from the neighbour that reached the smaller x: diagonal k
         // - 1 one step further left, or k + 1 at the same x, with ties going to k - 1. k = -d can
         // only use k + 1, and k = d only k - 1.
         if (k != minK && (k == d || IntArrays.get(backward, k + 1) >= IntArrays.get(backward, k - 1))) {
            previousX = IntArrays.get(backward, k - 1);
            x = previousX - 1;
         } else {
            previousX = IntArrays.get(backward, k + 1);
            x = previousX;
         }
         int y = newEnd - (oldEnd - x - k);
         int previousY = ((d != 0 ? 1 : 0) & (x == previousX ? 1 : 0)) + y;
         // Walk back along the diagonal while items match
         for (; x > oldStart && y > newStart && callback.areItemsEqual(x - 1, y - 1); x--, y--) {}
         IntArrays.set(backward, k, x);
         // Only an even delta tests for overlap here: once the forward path on diagonal delta - k
         // reaches x or beyond, the walked-back stretch is the middle snake, stored as reversed.
         if (deltaIsEven) {
            int forwardK = delta - k;
            if (forwardK >= minK && forwardK <= d && IntArrays.get(forward, forwardK) >= x) {
               storeMiddleSnake(x, y, previousX, previousY, true, snake);
               return true;
            }
         }
      }
      return false;
   }

   public static final SnakeStack buildSnakeList(int oldSize, int newSize, DiffCallback callback) {
      // max is half the total rounded up: sizes 3 and 4 give 4, so 12 snake ints, 16 range ints
      // and 9 diagonal slots per array.
      int max = (oldSize + newSize + 1) / 2;
      SnakeStack snakes = new SnakeStack(max * 3);
      SnakeStack ranges = new SnakeStack(max * 4);
      ranges.pushFour(0, oldSize, 0, newSize);
      int arraySize = max * 2 + 1;
      int[] forward = IntArrays.wrap(new int[arraySize]);
      int[] backward = IntArrays.wrap(new int[arraySize]);
      int[] snake = SnakeUtils.create(new int[5]);
      while (ranges.hasNext()) {
         int newEnd = ranges.pop();
         int newStart = ranges.pop();
         int oldEnd = ranges.pop();
         int oldStart = ranges.pop();
         if (findMiddleSnake(oldStart, oldEnd, newStart, newEnd, callback, forward, backward, snake)) {
            // A snake is kept only if it matches items in both directions, but both subranges are
            // pushed either way. A range with an empty side is not split further and ends up as
            // plain removals or insertions.
            if (Math.min(snake[2] - snake[0], snake[3] - snake[1]) > 0) {
               SnakeUtils.addTo(snake, snakes);
            }
            ranges.pushFour(oldStart, snake[0], newStart, snake[1]);
            ranges.pushFour(snake[2], oldEnd, snake[3], newEnd);
         }
      }
      snakes.finish();
      // A zero-length end marker makes dispatchSnakes flush whatever follows the last snake.
      snakes.pushThree(oldSize, newSize, 0);
      return snakes;
   }

   public static final void diffAndDispatch(int oldSize, int newSize, DiffCallback callback) {
      dispatchSnakes(buildSnakeList(oldSize, newSize, callback), callback);
   }

   public static final void storeMiddleSnake(int startX, int startY, int endX, int endY, boolean reverse, int[] snake) {
      if (snake.length < 5) {
         return;
      }
      snake[0] = startX;
      snake[1] = startY;
      snake[2] = endX;
      snake[3] = endY;
      snake[4] = reverse ? 1 : 0;
   }

   public static final boolean extendForward(int oldStart, int oldEnd, int newStart, int newEnd, DiffCallback callback, int[] forward, int[] backward, int d, int[] snake) {
      int delta = oldEnd - oldStart - (newEnd - newStart);
      boolean deltaIsOdd = (Math.abs(delta) & 1) == 1;
      int minK = -d;
      for (int k = minK; k <= d; k += 2) {
         int previousX;
         int x;
         if (k != minK && (k == d || IntArrays.get(forward, k + 1) <= IntArrays.get(forward, k - 1))) {
            previousX = IntArrays.get(forward, k - 1);
            x = previousX + 1;
         } else {
            previousX = IntArrays.get(forward, k + 1);
            x = previousX;
         }
         int y = newStart + (x - oldStart) - k;
         int previousY = y - ((d != 0 ? 1 : 0) & (x == previousX ? 1 : 0));
         // Walk forward along the diagonal while items match
         for (; x < oldEnd && y < newEnd && callback.areItemsEqual(x, y); x++, y++) {}
         IntArrays.set(forward, k, x);
         // With an odd delta the forward pass tests for overlap, and only against diagonals the
         // backward pass finished at d - 1.
         if (deltaIsOdd) {
            int backwardK = delta - k;
            if (backwardK >= minK + 1 && backwardK <= d - 1 && IntArrays.get(backward, backwardK) <= x) {
               storeMiddleSnake(previousX, previousY, x, y, false, snake);
               return true;
            }
         }
      }
      return false;
   }

   public static final boolean findMiddleSnake(int oldStart, int oldEnd, int newStart, int newEnd, DiffCallback callback, int[] forward, int[] backward, int[] snake) {
      int oldLength = oldEnd - oldStart;
      int newLength = newEnd - newStart;
      if (oldLength >= 1 && newLength >= 1) {
         int maxD = (oldLength + newLength + 1) / 2;
         // Seeding slot 1 makes the d = 0 step, which reads diagonal 1, start at the range's
         // top-left corner going forward and at its bottom-right corner going backward.
         IntArrays.set(forward, 1, oldStart);
         IntArrays.set(backward, 1, oldEnd);
         for (int d = 0; d < maxD; d++) {
            if (extendForward(oldStart, oldEnd, newStart, newEnd, callback, forward, backward, d, snake)) {
               return true;
            }
            if (extendBackward(oldStart, oldEnd, newStart, newEnd, callback, forward, backward, d, snake)) {
               return true;
            }
         }
      }
      return false;
   }

   public static final void swapValues(int[] array, int first, int second) {
      int temp = array[first];
      array[first] = array[second];
      array[second] = temp;
   }
}
