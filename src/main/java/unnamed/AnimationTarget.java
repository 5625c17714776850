/*
 * Density-aware animated object that exposes its state holder and applies values for a target
 * state.
 */
package unnamed;

public interface AnimationTarget extends DensityProvider {
    AnimationStateHolder getAnimationState();

    void applyValue(TargetState state, float value);
}
