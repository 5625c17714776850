/*
 * Runnable that, when run, calls d() on the f field of the task it was built with.
 */
package unnamed;

public final class DeferredDispatch implements Runnable {
    public final com.google.android.play.core.hsdp.service.f task;

    public DeferredDispatch(com.google.android.play.core.hsdp.service.f fVar) {
        this.task = fVar;
    }

    @Override
    public final void run() {
        this.task.f.d();
    }
}
