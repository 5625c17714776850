/*
 * Hands events to a backend-specific pipeline off the caller's thread. schedule queues a task on
 * the executor that looks up the destination's backend, lets it decorate the event, then persists
 * it and schedules work inside the guard's critical section. The result is reported through the
 * callback, with null meaning success.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TransportScheduler implements TransportRunner {

    public static final Logger logger = Logger.getLogger(TransportLog.class.getName());

    public final Executor executor;


    public final BackendRegistry registry;


    public final EventStore eventStore;


    public final Uploader uploader;

    public final Guard guard;


    public TransportScheduler(
            Executor executor,
            BackendRegistry registry,
            EventStore eventStore,
            Uploader uploader,
            Guard guard) {
        this.executor = executor;
        this.registry = registry;
        this.eventStore = eventStore;
        this.uploader = uploader;
        this.guard = guard;
    }

    @Override
    public void schedule(
            final DecodingOptions destination,
            final EventPayload event,
            final Callback callback) {
        // schedule returns as soon as the task is queued; all the work below runs on the executor.
        executor.execute(
                () -> {
                    try {
                        TransportBackend backend = registry.get(destination.getBackendName());
                        // An unknown backend name is logged and reported to the callback as an
                        // IllegalArgumentException; nothing is persisted.
                        if (backend == null) {
                            String errorMessage =
                                    String.format(
                                            "Transport backend '%s' is not registered", destination.getBackendName());
                            logger.warning(errorMessage);
                            callback.onScheduled(new IllegalArgumentException(errorMessage));
                            return;
                        }

                        EventPayload transformedPayload = backend.decorate(event);

                        // persist and scheduleWork run together inside runCriticalSection, with
                        // persist first.
                        guard
                                .runCriticalSection(
                                        () -> {
                                            uploader.persist(destination, transformedPayload);
                                            eventStore.scheduleWork(destination, 1);

                                            return null;
                                        });
                        callback.onScheduled(null);

                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        callback.onScheduled(e);
                    }
                });
    }
}
