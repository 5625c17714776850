/*
 * Declares four int-to-int operations that every implementing class must provide.
 */
package unnamed;

public interface IntOps {
    int apply(int value);
    int applyInverse(int value);
    int clamp(int value);
    int wrap(int value);
}
