package unnamed

class GuardedContext(val inner: SuspendingContextElement) : SuspendingContextElement {
    val lock = PauseLock()
    fun acquire() { lock.lock() }
    fun release() { lock.unlock() }
    // Waits until the lock is released, then delegates to the wrapped element
    override suspend fun perform(action: Action): Any? {
        // Suspends while acquire() holds the lock; release() lets waiting calls proceed.
        lock.awaitUnlocked()
        return inner.perform(action)
    }
}
