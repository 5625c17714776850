/*
 * Collects every GlobalExceptionHandler that ServiceLoader finds, once, when the class is
 * initialized. reportUncaught passes a throwable to the current thread's uncaught-exception
 * handler.
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;

public abstract class ServiceLoaderHolder {
    public static final Collection services = SequenceCollectors.toList(
            SequenceFactories.asSequence(
                    ServiceLoader.load(GlobalExceptionHandler.class, GlobalExceptionHandler.class.getClassLoader()).iterator()
            )
    );

    public static final Collection getServices() {
        return services;
    }

    public static final void reportUncaught(Throwable throwable) {
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        // Without an explicit handler, Java returns the thread's group, so a handler is present
        // while the thread is alive.
        handler.uncaughtException(currentThread, throwable);
    }
}
