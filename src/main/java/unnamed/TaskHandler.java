/*
 * Keeps one lazily created handler thread and a handler over its looper, which schedule uses for
 * delayed work. post sends runnables to MlTaskExecutor rather than to the handler thread.
 * callAsync wraps a Callable with a TaskCompletionSource in a CallableTask, posts it, and returns
 * that source's Task.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskHandler {

    public final Handler handler;
    public static final Object lock = new Object();
    public static TaskHandler instance;

    public TaskHandler(Looper looper) {
        handler = new com.google.android.gms.internal.mlkit_common.zza(looper);
    }

    public static TaskHandler getInstance() {
        synchronized (lock) {
            if (instance == null) {
                // Creating and starting the thread inside the lock means concurrent first calls
                // create only one thread; starting it before getLooper matters because getLooper
                // waits until the looper is ready.
                HandlerThread thread = new HandlerThread("MLHandler", 9);
                thread.start();
                instance = new TaskHandler(thread.getLooper());
            }
            return instance;
        }
    }

    public static Executor getExecutor() {
        return MlTaskExecutor.INSTANCE;
    }

    public static Handler handlerOf(TaskHandler taskHandler) {
        return taskHandler.handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public Task callAsync(Callable callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The returned Task settles only through the completion source handed to CallableTask.
        post(new CallableTask(callable, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    public void post(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public void schedule(Runnable runnable, long duration) {
        // Runs on the handler thread after at least the given delay in milliseconds.
        handler.postDelayed(runnable, duration);
    }
}
