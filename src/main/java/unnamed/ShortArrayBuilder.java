/*
 * Growable buffer of shorts. The constructor adopts the given array as the initial contents,
 * append writes after the last element, and toArray returns a copy trimmed to the element count.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends PrimitiveArrayBuilder {

    public short[] buffer;
    public int length;

    public ShortArrayBuilder(short[] sArr) {
        this.buffer = sArr;
        // The whole given array counts as filled, so appends go after its last element.
        this.length = sArr.length;
        // Ensures room for at least 10 elements; a 3-element array, for example, is copied into a
        // buffer of max(10, 6) = 10.
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int i) {
        short[] sArr = this.buffer;
        // Grows only when the buffer is shorter than requested. The new size is the larger of the
        // request and double the current size, so a buffer of 10 asked for 11 becomes 20.
        if (sArr.length < i) {
            short[] copyOf = Arrays.copyOf(sArr, MathUtils.coerceAtLeast(i, sArr.length * 2));
            this.buffer = copyOf;
        }
    }

    @Override
    public int size() {
        return this.length;
    }

    public final void append(short s) {
        PrimitiveArrayBuilder.ensureCapacity$default(this, 0, 1, null);
        short[] sArr = this.buffer;
        int size = size();
        this.length = size + 1;
        sArr[size] = s;
    }

    @Override
    public short[] toArray() {
        short[] copyOf = Arrays.copyOf(this.buffer, size());
        return copyOf;
    }
}
