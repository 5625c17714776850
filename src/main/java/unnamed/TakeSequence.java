/*
 * Wraps a sequence and lazily skips its first count elements. The iterator discards them on the
 * first hasNext or next call, then passes the rest through unchanged. drop merges a further skip
 * into one wrapper by adding the counts, and take hands count and the summed end to a DropSequence
 * over the wrapped sequence. A negative count is rejected at construction.
 */
package unnamed;

import java.util.Iterator;

public final class TakeSequence implements Sequence, DropTakeSequence {
    public final int count;
    public final Sequence sequence;

    public TakeSequence(Sequence sequence, int count) {
        sequence.getClass();
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            ArgumentErrorRaiser.raise("count must be non-negative, but was ", count, 46);
            throw null;
        }
    }

    @Override
    public Sequence drop(int n) {
        int combined = this.count + n;
        // If count + n overflows int and turns negative, as with count Integer.MAX_VALUE and n 1,
        // a new wrapper is nested around this one instead.
        return combined < 0 ? new TakeSequence(this, n) : new TakeSequence(this.sequence, combined);
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            public final Iterator iterator;
            public int left;

            {
                Sequence sequence;
                int initial;
                sequence = TakeSequence.this.sequence;
                this.iterator = sequence.iterator();
                initial = TakeSequence.this.count;
                this.left = initial;
            }

            // Skips the leading elements that are still left to drop.
            public final void drop() {
                // left only decreases, so after the first skip this loop ends at once; a source
                // shorter than count just leaves hasNext false.
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
            }

            @Override
            public Object next() {
                drop();
                return this.iterator.next();
            }

            @Override
            public boolean hasNext() {
                drop();
                return this.iterator.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }

    @Override
    public Sequence take(int n) {
        int current = this.count;
        int end = current + n;
        return end < 0 ? new NegativeTakeSequence(this, n) : new DropSequence(this.sequence, current, end);
    }
}
