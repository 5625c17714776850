/*
 * Checks whether two chars form a UTF-16 surrogate pair, high first and low second; the reversed
 * order gives false.
 */
package unnamed;

public abstract class SurrogatePairs {
    public static final boolean isSurrogatePair(char c, char c2) {
        return isHighLowPair(c, c2);
    }

    public static final boolean isHighLowPair(char c, char c2) {
        return Character.isHighSurrogate(c) && Character.isLowSurrogate(c2);
    }
}
