/*
 * Compares two floats by magnitude, so isAbsGreater(-3, 2) is true.
 */
package unnamed;

public abstract class FloatMath {
    public static boolean isAbsGreater(float value0, float value1) {
        return Math.abs(value0) > Math.abs(value1);
    }
}
