/*
 * Immutable pair of horizontal and vertical float values, with a shared Zero instance built
 * through the mask constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Offset {

    public static final Companion Companion = new Companion(null);

    /**
     * Mask 3 sets both bits, so both coordinates fall back to 0 whatever values are passed.
     */
    public static final Offset Zero = new Offset(0.0f, 0.0f, 3, null);
    public final float horizontal;
    public final float vertical;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Offset(float x, float y) {
        this.horizontal = x;
        this.vertical = y;
    }

    // Set bits in mask make the matching argument fall back to 0.
    public Offset(float x, float y, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 with (5, 7) gives (0, 7).
        this(((mask & 1) != 0 ? 0.0f : x), ((mask & 2) != 0 ? 0.0f : y));
    }

    public final float getHorizontal() {
        return this.horizontal;
    }

    public final float getVertical() {
        return this.vertical;
    }
}
