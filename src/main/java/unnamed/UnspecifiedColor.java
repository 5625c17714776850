/*
 * Defines the sentinel color value Unspecified and tests colors against it with
 * ColorUtils.equalColors.
 */
package unnamed;

public abstract class UnspecifiedColor {
    public static final long Unspecified = ColorUtils.toColor(-9223372034707292160L);

    public static final long getUnspecified() {
        return Unspecified;
    }

    /**
     * True for any color that ColorUtils.equalColors does not treat as equal to Unspecified.
     */
    public static final boolean isSpecified(long color) {
        return !ColorUtils.equalColors(color, Unspecified);
    }
}
