package unnamed;

public abstract class ProgressSplitter {
    // The first half of the progress fades the first value out, the second half fades the second one in.
    public static void splitProgress(float progress, float[] out) {
        // At progress 0.25 out becomes {0.5, 0}; at 0.75 it becomes {0, 0.5}.
        if (progress <= 0.5F) {
            out[0] = 1.0F - progress * 2.0F;
            out[1] = 0.0F;
            return;
        }
        out[0] = 0.0F;
        out[1] = progress * 2.0F - 1.0F;
    }
}
