package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Exposes the CoroutineContext that this owner's coroutines run in.
 */
public interface CoroutineContextOwner {
    CoroutineContext getCoroutineContext();
}
