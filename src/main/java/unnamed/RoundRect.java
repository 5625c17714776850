/*
 * Immutable rectangle given by four float edges plus four corner radii, each radius a long that
 * packs two floats. Value equality compares the edges with Float.compare and the radii with
 * PackedFloatsKt.areEqual. hashCode folds the same eight fields, so equal rectangles hash alike.
 * toString prints the edges, then a single radius, an x/y pair, or all four corners, depending on
 * how the corners match.
 */
package unnamed;

public final class RoundRect {
    public static final Companion Companion = new Companion(null);
    /**
     * Zero has every edge at 0 and every corner set to the packed zero value.
     */
    public static final RoundRect Zero = RoundRectKt.create(0.0f, 0.0f, 0.0f, 0.0f, PackedFloatsKt.Companion.getZero());
    public final float bottom;
    /**
     * Each radius long holds the x radius in its high 32 bits and the y radius in its low 32 bits,
     * which is how toString unpacks them.
     */
    public final long bottomLeftCornerRadius;
    public final long bottomRightCornerRadius;
    public final float left;
    public final float right;
    public final float top;
    public final long topLeftCornerRadius;
    public final long topRightCornerRadius;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Edges come first, then the corners clockwise from top left; nothing checks that left is at
     * most right or that top is at most bottom.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeftCornerRadius, long topRightCornerRadius, long bottomRightCornerRadius, long bottomLeftCornerRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftCornerRadius = topLeftCornerRadius;
        this.topRightCornerRadius = topRightCornerRadius;
        this.bottomRightCornerRadius = bottomRightCornerRadius;
        this.bottomLeftCornerRadius = bottomLeftCornerRadius;
    }

    /**
     * Does the same as the main constructor; the marker argument is ignored.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeftCornerRadius, long topRightCornerRadius, long bottomRightCornerRadius, long bottomLeftCornerRadius, DefaultConstructorMarker marker) {
        this(left, top, right, bottom, topLeftCornerRadius, topRightCornerRadius, bottomRightCornerRadius, bottomLeftCornerRadius);
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final long getBottomLeftRadius() {
        return this.bottomLeftCornerRadius;
    }

    public final long getBottomRightRadius() {
        return this.bottomRightCornerRadius;
    }

    /**
     * Height and width are plain differences, so they come out negative when edges are swapped;
     * top 10 and bottom 4 give a height of -6.
     */
    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getTop() {
        return this.top;
    }

    public final long getTopLeftRadius() {
        return this.topLeftCornerRadius;
    }

    public final long getTopRightRadius() {
        return this.topRightCornerRadius;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoundRect)) {
            return false;
        }
        RoundRect other = (RoundRect) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.left, other.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, other.right) != 0) {
            return false;
        }
        if (Float.compare(this.bottom, other.bottom) != 0) {
            return false;
        }
        if (!PackedFloatsKt.areEqual(this.topLeftCornerRadius, other.topLeftCornerRadius)) {
            return false;
        }
        if (!PackedFloatsKt.areEqual(this.topRightCornerRadius, other.topRightCornerRadius)) {
            return false;
        }
        if (!PackedFloatsKt.areEqual(this.bottomRightCornerRadius, other.bottomRightCornerRadius)) {
            return false;
        }
        if (!PackedFloatsKt.areEqual(this.bottomLeftCornerRadius, other.bottomLeftCornerRadius)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the same eight fields that equals checks, in the
        // same order.
        return ((((((Float.hashCode(this.left) * 31 + Float.hashCode(this.top)) * 31 + Float.hashCode(this.right)) * 31 + Float.hashCode(this.bottom))
                * 31 + PackedFloatsKt.hashOf(this.topLeftCornerRadius)) * 31 + PackedFloatsKt.hashOf(this.topRightCornerRadius)) * 31
                + PackedFloatsKt.hashOf(this.bottomRightCornerRadius)) * 31 + PackedFloatsKt.hashOf(this.bottomLeftCornerRadius);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RoundRect(rect=");
        // Edges print in left, top, right, bottom order.
        sb.append(FloatFormatter.format(this.left, 1) + ", " + FloatFormatter.format(this.top, 1) + ", " + FloatFormatter.format(this.right, 1) + ", " + FloatFormatter.format(this.bottom, 1));
        long topLeft = this.topLeftCornerRadius;
        long topRight = this.topRightCornerRadius;
        long bottomRight = this.bottomRightCornerRadius;
        long bottomLeft = this.bottomLeftCornerRadius;
        // Equal corners print as a single radius, or as x/y when the corners are elliptical.
        if (PackedFloatsKt.areEqual(topLeft, topRight) && PackedFloatsKt.areEqual(topRight, bottomRight) && PackedFloatsKt.areEqual(bottomRight, bottomLeft)) {
            float radiusX = Float.intBitsToFloat((int) (topLeft >> 32));
            float radiusY = Float.intBitsToFloat((int) (topLeft & 4294967295L));
            // A shared x of 4 and y of 4 prints one radius, while x 4 and y 2 prints both values.
            if (radiusX == radiusY) {
                sb.append(", radius=" + FloatFormatter.format(radiusX, 1));
                sb.append(')');
                return sb.toString();
            }
            sb.append(", x=" + FloatFormatter.format(radiusX, 1) + ", y=" + FloatFormatter.format(radiusY, 1));
            sb.append(')');
            return sb.toString();
        }
        // When any corner differs, each corner is written through PackedFloatsKt.asString,
        // clockwise starting from top left.
        StringBuilder sb2 = new StringBuilder(", topLeft=");
        sb2.append((Object) PackedFloatsKt.asString(topLeft));
        sb2.append(", topRight=");
        sb2.append((Object) PackedFloatsKt.asString(topRight));
        sb2.append(", bottomRight=");
        sb2.append((Object) PackedFloatsKt.asString(bottomRight));
        sb2.append(", bottomLeft=");
        sb2.append((Object) PackedFloatsKt.asString(bottomLeft));
        sb2.append(')');
        sb.append(sb2.toString());
        return sb.toString();
    }
}
