/*
 * Declares two float conversions: toPixels, which takes a dp value, and toDp, which takes a pixel
 * value.
 */
package unnamed;

public interface FloatConverter {
    float toPixels(float dpValue);

    float toDp(float pixelValue);
}
