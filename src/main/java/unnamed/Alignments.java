/*
 * Shared alignment constants, each built once from bias values of -1, 0 and 1. The INSTANCE
 * getters and the static fields return the very same objects, so callers can compare them by
 * reference.
 */
package unnamed;

public final class Alignments {

    public static final Alignments INSTANCE = new Alignments();
    /**
     * In each constant, the first bias follows the Start/End part of the name and the second
     * follows the Top/Center/Bottom part: -1 for the first edge, 0 for the middle, 1 for the far
     * edge.
     */
    public static final Alignment TopStart = new BiasedAlignment(-1.0f, -1.0f);
    public static final Alignment TopEnd = new BiasedAlignment(1.0f, -1.0f);
    public static final Alignment CenterStart = new BiasedAlignment(-1.0f, 0.0f);
    public static final Alignment CenterEnd = new BiasedAlignment(1.0f, 0.0f);
    public static final Alignment BottomStart = new BiasedAlignment(-1.0f, 1.0f);
    public static final Alignment BottomEnd = new BiasedAlignment(1.0f, 1.0f);
    /**
     * Horizontal-only values carry a single bias: -1 for Start and 1 for End.
     */
    public static final Alignment.Horizontal Start = new BiasedAlignment.Horizontal(-1.0f);
    public static final Alignment.Horizontal End = new BiasedAlignment.Horizontal(1.0f);

    public final Alignment getTopStart() {
        return TopStart;
    }

    public final Alignment getTopEnd() {
        return TopEnd;
    }

    public final Alignment getCenterStart() {
        return CenterStart;
    }

    public final Alignment getCenterEnd() {
        return CenterEnd;
    }

    public final Alignment getBottomStart() {
        return BottomStart;
    }

    public final Alignment getBottomEnd() {
        return BottomEnd;
    }

    public final Alignment.Horizontal getStart() {
        return Start;
    }

    public final Alignment.Horizontal getEnd() {
        return End;
    }
}
