/*
 * Executor base that hands out ListenableFutures. AbstractExecutorService's submit methods build
 * their tasks through the newTaskFor overrides, which obtain them from FutureTasks, and the submit
 * overrides cast the parent's result to ListenableFuture. The casts hold only while the
 * FutureTasks results are also ListenableFutures. close is delegated to ExecutorCloser.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public abstract class ListeningExecutorBase extends AbstractExecutorService implements ListeningExecutor, AutoCloseable {
    @Override
    public ListenableFuture submit(Runnable runnable, Object obj) {
        return (ListenableFuture) super.submit(runnable, obj);
    }

    @Override
    public ListenableFuture submit(Callable callable) {
        return (ListenableFuture) super.submit(callable);
    }

    @Override // java.lang.AutoCloseable
    public void close() {
        ExecutorCloser.close(this);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return FutureTasks.fromRunnable(runnable, obj);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Callable callable) {
        return FutureTasks.fromCallable(callable);
    }

    @Override
    public ListenableFuture submit(Runnable runnable) {
        return (ListenableFuture) super.submit(runnable);
    }
}
