/*
 * Static numeric helpers for clamping, linear interpolation and floor-style integer division and
 * modulo, plus buildPath, which turns PathData's start point and segment list into an
 * android.graphics.Path. floorMod builds on floorDiv, and floorModFloat builds on floorMod.
 * buildPath uses the shared TEMP_POINT to remember where the previous segment ended, so that point
 * is overwritten on every call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public abstract class GeometryUtils {
    /**
     * One static point shared by every caller; buildPath sets it to the current pen position.
     */
    public static final PointF TEMP_POINT = new PointF();

    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    /**
     * The lower bound wins when the bounds are reversed: clampFloat(5, 3, 1) gives 3. The normal
     * case clampFloat(5, 0, 3) gives 3.
     */
    public static float clampFloat(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f3, f));
    }

    public static int clampInt(int i, int i2, int i3) {
        return Math.max(i2, Math.min(i3, i));
    }

    /**
     * Adds an entry only when index reports the property's name at position i; the entry comes
     * from looking the name up in index2 and resolving the property.
     */
    public static void collectMatching(Index index, int i, List list, Index index2, Property property) {
        if (index.contains(property.getName(), i)) {
            list.add(index2.lookup(property.getName()).resolve(property));
        }
    }

    public static int floorDiv(int i, int i2) {
        int i3 = i / i2;
        // Java division truncates toward zero, so it is stepped down by one when the signs differ
        // and there is a remainder. For example, floorDiv(-7, 2) gives -3 minus 1, which is -4. A
        // zero divisor throws ArithmeticException.
        return ((i ^ i2) >= 0 || i % i2 == 0) ? i3 : i3 - 1;
    }

    public static int floorModFloat(float f, float f2) {
        // Both floats are truncated toward zero before the integer floorMod: (5.9, 2.5) becomes
        // (5, 2) and gives 1.
        return floorMod((int) f, (int) f2);
    }

    public static boolean isInRange(float f, float f2, float f3) {
        return f >= f2 && f <= f3;
    }

    /**
     * f3 is the fraction between f and f2: lerpFloat(10, 20, 0.25) gives 12.5. A fraction outside
     * 0 to 1 extrapolates.
     */
    public static float lerpFloat(float f, float f2, float f3) {
        return f + (f3 * (f2 - f));
    }

    public static int lerpInt(int i, int i2, float f) {
        // The result is truncated toward zero, so lerpInt(0, 10, 0.55) gives 5, not 6.
        return (int) (i + (f * (i2 - i)));
    }

    public static void buildPath(PathData pathData, Path path) {
        // The reset drops anything already in the path, so the same Path object can be reused.
        path.reset();
        PointF start = pathData.getStart();
        path.moveTo(start.x, start.y);
        // TEMP_POINT starts at the start point so that the first segment's control point can be
        // compared with it.
        TEMP_POINT.set(start.x, start.y);
        for (int i = 0; i < pathData.getSegments().size(); i++) {
            PathSegment pathSegment = (PathSegment) pathData.getSegments().get(i);
            PointF control1 = pathSegment.getControl1();
            PointF control2 = pathSegment.getControl2();
            PointF end = pathSegment.getEnd();
            // A segment whose control points sit on its endpoints is a straight line.
            if (control1.equals(TEMP_POINT) && control2.equals(end)) {
                path.lineTo(end.x, end.y);
            } else {
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, end.x, end.y);
            }
            TEMP_POINT.set(end.x, end.y);
        }
        // Closing joins the last end point back to the start point.
        if (pathData.isClosed()) {
            path.close();
        }
    }

    public static int floorMod(int i, int i2) {
        return i - (i2 * floorDiv(i, i2));
    }
}
