package unnamed;

public abstract class DpConstants {
    // Shared dp sizes and a check for values that are NaN or closer to zero than half a unit.
    public static final float sixDp = DpUtils.dp(6.0F);
    public static final float oneDp = DpUtils.dp(1.0F);

    public static final float getOneDp() {
        return oneDp;
    }

    public static final float getSixDp() {
        return sixDp;
    }

    /**
     * Same test as isWithinHalfDp, so a NaN input also counts as near zero.
     */
    public static final boolean isNearZero(float val) {
        return isWithinHalfDp(val);
    }

    public static final boolean isWithinHalfDp(float val) {
        return Float.isNaN(val) || Math.abs(val) < 0.5F;
    }
}
