/*
 * Kotlin function type that takes no arguments; invoke() returns an untyped value.
 */
package unnamed;

import kotlin.Function;

public interface ValueProvider extends Function {
    Object invoke();
}
