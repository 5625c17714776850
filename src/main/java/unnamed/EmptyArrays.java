/*
 * Shared zero-length Continuation array; reuse is harmless because it holds no elements.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class EmptyArrays {
    public static final Continuation[] emptyArray = new Continuation[0];
}
