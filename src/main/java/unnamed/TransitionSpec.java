/*
 * Animation spec over an integer start and end value with an easing curve. It hands all
 * interpolation work to a DelegateSpec that it builds once from those three values.
 */
package unnamed;

public final class TransitionSpec implements AnimationSpecBase {
    public final int startValue;
    public final int endValue;
    public final Easing curve;
    public final DelegateSpec delegate;

    public TransitionSpec(int startValue, int endValue, Easing curve) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.curve = curve;
        // The delegate is built from the getters after both fields are set, so it sees the final
        // start and end values.
        this.delegate = new DelegateSpec(new SpecParams(this.getStartValue(), this.getEndValue(), curve));
    }

    @Override
    public int getStartValue() {
        return this.startValue;
    }

    @Override
    public int getEndValue() {
        return this.endValue;
    }

    @Override
    public AnimationVector interpolate(long durationRate, AnimationVector startValue, AnimationVector endValue, AnimationVector startVelocity) {
        // Both interpolate calls pass every argument straight to the delegate, and this class adds
        // no logic of its own.
        return this.delegate.interpolate(durationRate, startValue, endValue, startVelocity);
    }

    @Override
    public AnimationVector interpolateVelocity(long durationRate, AnimationVector startValue, AnimationVector endValue, AnimationVector startVelocity) {
        return this.delegate.interpolateVelocity(durationRate, startValue, endValue, startVelocity);
    }
}
