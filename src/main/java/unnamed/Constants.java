/*
 * Supplies boxed number constants and reusable Android graphics objects (points, a Path, a
 * ScaleXY, a ColorFilter, the default Typeface and a 1×1 ALPHA_8 bitmap) as static fields of one
 * interface.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

/**
 * Fields are implicitly public static final and are initialized together on first use, including
 * the Bitmap. The PointF, Path and ScaleXY fields are single shared mutable instances.
 */
public interface Constants {

    Integer ONE = 1;
    Integer TWO = 2;
    Integer THREE = 3;
    Integer FOUR = 4;
    Integer FIVE = 5;
    PointF firstPoint = new PointF();
    PointF secondPoint = new PointF();

    Float FIFTEEN = 15f;
    Float SIXTEEN = 16f;
    Float SEVENTEEN = 17f;
    PointF thirdPoint = new PointF();
    PointF fourthPoint = new PointF();
    Path PATH = new Path();
    Float ZERO_FLOAT = 0f;
    PointF fifthPoint = new PointF();

    ScaleXY sharedPoints = new ScaleXY();

    Float ONE_FLOAT = 1f;
    Float ONE_POINT_ONE_FLOAT = 1.1f;
    Float ONE_POINT_TWO_FLOAT = 1.2f;
    Float ONE_POINT_THREE_FLOAT = 1.3f;
    /**
     * Aliases such as this one and FIFTEEN_FLOAT copy the reference, so each is the same Float
     * object as its source and == between them is true. Each alias must stay below its source,
     * because initializers run in declaration order.
     */
    Float ZERO_FLOAT_ALIAS = ZERO_FLOAT;
    Float ZERO_FLOAT_ALIAS_2 = ZERO_FLOAT_ALIAS;
    Float TWO_FLOAT = 2f;
    Float THREE_FLOAT = 3f;
    Float FOUR_FLOAT = 4f;
    Float FIVE_FLOAT = 5f;
    Float SIX_FLOAT = 6f;
    Float SEVEN_FLOAT = 7f;
    Float EIGHT_FLOAT = 8f;
    Float NINE_FLOAT = 9f;
    Float TEN_FLOAT = 10f;
    Float ELEVEN_FLOAT = 11f;
    Float TWELVE_FLOAT = 12f;
    /**
     * Set by calling createDynamicText(), so its value is computed while the interface is
     * initialized and is not a compile-time constant.
     */
    CharSequence DYNAMIC_TEXT = createDynamicText();

    static CharSequence createDynamicText() {
        return "dynamic_text";
    }

    Float TWELVE_POINT_ONE_FLOAT = 12.1f;
    Float THIRTEEN_FLOAT = 13f;
    Float FOURTEEN_FLOAT = 14f;
    Float FIFTEEN_FLOAT = FIFTEEN;
    Float SIXTEEN_FLOAT = SIXTEEN;
    Float SEVENTEEN_FLOAT = SEVENTEEN;
    Float EIGHTEEN_FLOAT = 18f;
    ColorFilter COLOR_FILTER = new ColorFilter();
    Integer[] EMPTY_INTEGERS = new Integer[0];
    Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    Bitmap ONE_PIXEL_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
}
