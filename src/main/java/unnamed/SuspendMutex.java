package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SuspendMutex extends WaiterQueue {
    /**
     * A null state means free and the unlocked sentinel means claimed and idle. The closed
     * sentinel means a wake arrived while no caller was parked. Any other value is the single
     * parked continuation.
     */
    public final AtomicReference state = new AtomicReference<>(null);

    public static final AtomicReference getState(SuspendMutex mutex) {
        return mutex.state;
    }

    @Override
    public boolean tryAcquire(Object reason) {
        return tryLock((CancelToken) reason);
    }

    @Override
    public Continuation[] release(Object reason) {
        return cancelWaiters((CancelToken) reason);
    }

    /**
     * Claims this slot if it is free and marks it with the idle sentinel.
     * Returns false if the slot is already taken.
     */
    public boolean tryLock(CancelToken token) {
        return state.compareAndSet(null, MutexSentinels.unlocked());
    }

    /**
     * Parks the caller until wakeNext resumes it; resumes immediately if the state
     * is not the idle sentinel.
     *
     * @return Unit.INSTANCE or the coroutine-suspended marker
     */
    public final Object lock(Continuation completion) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(ContinuationIntrinsics.intercepted(completion), 1);
        continuation.initCancellability();
        // Only an idle slot parks the caller. If the state is null or closed, the caller resumes
        // at once, so a wake that came before lock is not lost.
        if (!getState(this).compareAndSet(MutexSentinels.unlocked(), continuation)) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.create(Unit.INSTANCE));
        }

        Object result = continuation.getResult();
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }

    /**
     * Frees this slot; there are no waiters to resume.
     */
    public Continuation[] cancelWaiters(CancelToken reason) {
        AtomicHelper.setValue(state, null);
        return EmptyArrays.emptyArray;
    }

    public final void wakeNext() {
        // The loop retries whenever a compareAndSet loses a race with lock or cancelWaiters.
        while (true) {
            Object locked = AtomicHelper.getValue(state);

            // Free slot or already marked closed: nothing to do
            if (locked == null || locked == MutexSentinels.closed())
                return;

            Symbol unlocked = MutexSentinels.unlocked();

            // Idle: mark closed; otherwise a parked continuation is woken
            if (locked == unlocked) {
                if (state.compareAndSet(locked, MutexSentinels.closed()))
                    return;
            } else if (state.compareAndSet(locked, MutexSentinels.unlocked())) {
                CancellableContinuationImpl continuation = (CancellableContinuationImpl)locked;

                Result.Companion result = Result.Companion;
                continuation.resumeWith(Result.create(Unit.INSTANCE));
                return;
            }
        }
    }

    public final boolean isClosed() {
        // Reading consumes the flag because the state becomes idle. A second call returns false
        // until wakeNext marks it closed again.
        Object lastState = state.getAndSet(MutexSentinels.unlocked());

        return lastState == MutexSentinels.closed();
    }
}
