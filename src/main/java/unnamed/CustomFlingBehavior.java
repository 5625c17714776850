/*
 * Fling behavior whose performFling delegates to the four-argument fling, passing the default
 * animation from FlingDefaults. Implementers therefore write only fling and receive the animation
 * spec as a parameter.
 */
package unnamed;

public interface CustomFlingBehavior extends FlingBehavior {

    static Object flingWithDefaultSpec(CustomFlingBehavior behavior, ScrollScope scope, float initialVelocity, Continuation continuation) {
        return behavior.fling(scope, initialVelocity, FlingDefaults.getFlingAnimation(), continuation);
    }

    Object fling(ScrollScope scope, float initialVelocity, Action flingAnimation, Continuation continuation);

    @Override
    default Object performFling(ScrollScope scope, float initialVelocity, Continuation continuation) {
        return flingWithDefaultSpec(this, scope, initialVelocity, continuation);
    }
}
