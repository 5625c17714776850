/*
 * Runs a Runnable and reports whether the current thread is the main thread.
 */
package unnamed;

public interface TaskExecutor {
    void execute(Runnable runnable);
    boolean isMainThread();
}
