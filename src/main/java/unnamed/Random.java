package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Source of random bits with default implementations of the operations built on them.
 * {@link DefaultRandom} delegates every call to the default implementation.
 */
public abstract class Random {
    /**
     * Returns an integer from this random bit generator's sequence.
     */
    public abstract int nextBits(int bitCount);

    public static final DefaultRandom companion = new DefaultRandom(null);

    public static final Random getDefaultImpl() {
        return defaultImpl;
    }

    public static final Random defaultImpl = RandomPlatform.instance.defaultRandom();

    /**
     * Returns a random Int value.
     */
    public abstract int nextInt();

    /**
     * Returns a non-negative random Int number less than the given [until] bound.
     */
    public int nextIntUntil(int until) {
        return nextIntRange(0, until);
    }

    /**
     * Returns a random Int number between [from] (inclusive) and [until] (exclusive).
     */
    public int nextIntRange(int from, int until) {
        RandomRanges.checkIntRange(from, until);

        int n = until - from;

        // A range of exactly 2^31 values overflows n to MIN_VALUE, which is still a power of two.
        // Other negative n means a wider range.
        if (n > 0 || n == Integer.MIN_VALUE) {
            int rnd;
            // When n is a power of 2, only the needed low bits are drawn.
            if (((-n) & n) == n) {
                int bitCount = RandomRanges.fastLog2(n);
                rnd = nextBits(bitCount);
                return from + rnd;
            }

            while (true) {
                // The unsigned shift gives a non-negative value, so % yields 0 to n-1.
                int bits = nextInt() >>> 1;
                int value = bits % n;
                // Draws in the last incomplete block of n overflow this sum to negative and are
                // rejected, so every value stays equally likely.
                if (bits - value + (n - 1) >= 0) {
                    return from + value;
                }
            }
        } else {
            // The range is wider than 2^31, so each full int falls inside with probability above
            // one half.
            while (true) {
                int rawVal = nextInt();
                if (from <= rawVal && rawVal < until)
                    return rawVal;
            }
        }
    }

    /**
     * Returns a random Long value.
     */
    public long nextLong() {
        // The low draw is sign-extended, so a negative one lowers the high half by one; each long
        // is still reached by exactly one pair.
        return ((long) nextInt() << 32) + nextInt();
    }

    /**
     * Returns a non-negative random Long number less than the given [until] bound.
     */
    public long nextLongUntil(long until) {
        return nextLongRange(0L, until);
    }

    /**
     * Returns a random Long number between [from] (inclusive) and [until] (exclusive).
     */
    public long nextLongRange(long from, long until) {
        RandomRanges.checkLongRange(from, until);

        long n = until - from;

        if (n > 0) {
            long rnd;

            // When n is a power of 2, only the needed low bits are drawn.
            if ((-n & n) == n) {
                // A power of two has its single bit in exactly one of these halves.
                int nLow = (int) n, nHigh = (int) (n >>> 32);
                if (nLow != 0) {
                    int bitCount = RandomRanges.fastLog2(nLow);
                    rnd = (long) nextBits(bitCount) & 0xffffffffL;
                } else if (nHigh != 1) {
                    int bitCount = RandomRanges.fastLog2(nHigh);
                    // The needed high bits sit above a full random 32-bit low word.
                    rnd = ((long) nextBits(bitCount) << 32) + ((long) nextInt() & 0xffffffffL);
                } else {
                    // n is exactly 2^32, so one full nextInt read as unsigned covers it.
                    rnd = (long) nextInt() & 0xffffffffL;
                }

                return from + rnd;
            }

            while (true) {
                // Same rejection scheme as the Int version, on 63 non-negative bits.
                long bits = nextLong() >>> 1;
                long value = bits % n;
                if (bits - value + (n - 1) >= 0)
                    return from + value;
            }
        } else {
            // The range exceeds Long capacity or is exactly 2^63, so each draw falls inside with
            // probability at least one half.
            while (true) {
                long rnd = nextLong();
                if (from <= rnd && rnd < until)
                    return rnd;
            }
        }
    }

    /**
     * Returns a random Double value.
     */
    public double nextDouble() {
        // 26 plus 27 bits give the 53 bits a double's significand holds.
        return RandomBits.doubleFromParts(nextBits(26), nextBits(27));
    }

    /**
     * Returns a random Float value.
     */
    public float nextFloat() {
        // 24 random bits over 2^24 give a multiple of 2^-24 in [0, 1), exact in a float.
        return nextBits(24) / ((float)(1 << 24));
    }

    public static final class DefaultRandom extends Random implements Serializable {
        public DefaultRandom() {}

        public DefaultRandom(ConstructorMarker marker) {
            this();
        }

        /**
         * Returns an integer from this random bit generator's sequence.
         */
        @Override
        public int nextBits(int bitCount) {
            // Every call goes to defaultImpl; this object keeps no state of its own.
            return getDefaultImpl().nextBits(bitCount);
        }

        @Override
        public int nextInt() {
            return getDefaultImpl().nextInt();
        }

        @Override
        public int nextIntUntil(int until) {
            return getDefaultImpl().nextIntUntil(until);
        }

        @Override
        public int nextIntRange(int from, int until) {
            return getDefaultImpl().nextIntRange(from, until);
        }

        @Override
        public long nextLong() {
            return getDefaultImpl().nextLong();
        }

        @Override
        public long nextLongUntil(long until) {
            return getDefaultImpl().nextLongUntil(until);
        }

        @Override
        public long nextLongRange(long from, long until) {
            return getDefaultImpl().nextLongRange(from, until);
        }

        @Override
        public double nextDouble() {
            return getDefaultImpl().nextDouble();
        }

        @Override
        public float nextFloat() {
            return getDefaultImpl().nextFloat();
        }

        /**
         * Direct deserialization is refused; only the SerializedForm proxy is accepted.
         */
        private final void readObject(ObjectInputStream inputStream) throws InvalidObjectException {
            throw new InvalidObjectException("Deserialization is supported via proxy only");
        }

        /**
         * Serialized as the SerializedForm singleton instead of this object.
         */
        private final Object writeReplace() {
            return SerializedForm.INSTANCE;
        }

        public static final class SerializedForm implements Serializable {
            public static final SerializedForm INSTANCE = new SerializedForm();

            /**
             * Deserialization returns the existing companion rather than a new object.
             */
            private final Object readResolve(){
                return companion;
            }
        }
    }
}
