/*
 * Density-aware scope giving view configuration and a runner for suspending blocks.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface GestureScope extends DensityProvider {
    ViewConfigInfo getViewConfiguration();

    Object runWithScope(Function2 block, Continuation continuation);
}
