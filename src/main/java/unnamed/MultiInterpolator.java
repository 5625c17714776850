/*
 * Forwards progress, completion and interpolation queries to whichever engine was configured last.
 * A LinearEngine exists from construction and is active by default. A CubicInterpolator is made on
 * the first setCubic call and reused after that, so switching back and forth creates no further
 * objects.
 */
package unnamed;

public class MultiInterpolator extends FloatInterpolator {
    /**
     * One initializer fills both fields with the same LinearEngine, so setLinear always returns to
     * that instance.
     */
    public Interpolator2 activeInterpolator = this.linearInterpolator = new LinearEngine();
    public LinearEngine linearInterpolator;
    public CubicInterpolator cubicInterpolator;

    @Override
    public float getProgress() {
        return activeInterpolator.currentValue();
    }

    public void setLinear(float v1, float v2, float duration, float easingDuration, float easingFunc, float p0) {
        LinearEngine linearInterpolator = this.linearInterpolator;
        this.activeInterpolator = linearInterpolator;
        linearInterpolator.configure(v1, v2, duration, easingDuration, easingFunc, p0);
    }

    public boolean isDone() {
        return activeInterpolator.isFinished();
    }

    public void setCubic(float v1, float v2, float duration, float easingDuration, float p0, float p1, float p2, int easingFunc) {
        CubicInterpolator cubic = cubicInterpolator;
        if (cubic == null) {
            CubicInterpolator created = new CubicInterpolator();
            cubicInterpolator = created;
            cubic = created;
        }

        activeInterpolator = cubic;
        cubic.configureCubic(v1, v2, duration, easingDuration, p0, p1, p2, easingFunc);
    }

    @Override
    public float getInterpolation(float t) {
        return activeInterpolator.getInterpolation(t);
    }
}
