package unnamed;

/**
 * Exposes the ScopeContext that this owner's coroutines run in.
 */
public interface CoroutineContextOwner {
    ScopeContext getCoroutineContext();
}
