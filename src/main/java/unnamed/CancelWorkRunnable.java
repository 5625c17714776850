/*
 * Cancels WorkManager work selected by id, by tag or by unique name. Each factory returns a
 * runnable whose doWork cancels the matching specs inside one database transaction and then asks
 * the schedulers to schedule again; forTag skips that step when reschedule is false. Cancelling a
 * spec marks it and, transitively, every spec that depends on it CANCELLED unless already
 * finished, stops it in the processor and cancels it in each scheduler. run wraps doWork and
 * records SUCCESS or FAILURE on the OperationImpl that getResult returns.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * An abstract {@link Runnable} that produces an {@link Operation} when it is done
 * executing (either by succeeding or failing with an {@link Throwable}).
 */
public abstract class CancelWorkRunnable implements Runnable {
    /**
     * Marked once by run, with success or with the thrown failure.
     */
    public final OperationImpl result = new OperationImpl();

    public static CancelWorkRunnable forId(final UUID id, final WorkManagerImpl workManager) {
        return new CancelWorkRunnable() {

            @Override
            public void doWork() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    cancel(workManager, id.toString());
                    // The commit is reached only if every cancel succeeds; if one throws,
                    // endTransaction ends without a commit and the exception reaches run, which
                    // records FAILURE.
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // This runs after the transaction has ended and is skipped if doWork threw.
                rescheduleEligible(workManager);
            }
        };
    }

    public static CancelWorkRunnable forTag(
            final String tag, final WorkManagerImpl workManager, final boolean reschedule) {
        return new CancelWorkRunnable() {

            @Override
            public void doWork() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    // Only unfinished specs carrying the tag are returned, so finished work is
                    // left alone.
                    List<String> workSpecIds = workDatabase.workSpecDao()
                            .getUnfinishedWorkWithTag(tag);
                    for (String workSpecId : workSpecIds) {
                        cancel(workManager, workSpecId);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                if (reschedule) {
                    rescheduleEligible(workManager);
                }
            }
        };
    }

    public static CancelWorkRunnable forName(final String name, final WorkManagerImpl workManager) {
        return new CancelWorkRunnable() {

            @Override
            public void doWork() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    List<String> workSpecIds = workDatabase.workSpecDao()
                            .getUnfinishedWorkWithName(name);
                    for (String workSpecId : workSpecIds) {
                        cancel(workManager, workSpecId);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                rescheduleEligible(workManager);
            }
        };
    }

    /**
     * The stored state changes first, then the processor stops any running instance, then each
     * scheduler drops the spec.
     */
    public void cancel(WorkManagerImpl workManager, String workSpecId) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        cancelRecursively(workDatabase, workSpecId);
        workManager.getProcessor().stopAndCancelWork(workSpecId);
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(workSpecId);
        }
    }

    public Operation getResult() {
        return result;
    }

    public final void cancelRecursively(WorkDatabase workDatabase, String workSpecId) {
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();

        // Breadth-first walk over dependents: with A depending on nothing, B on A and C on B, the
        // queue yields A, then B, then C, and each is cancelled unless finished.
        LinkedList<String> idsToProcess = new LinkedList<>();
        idsToProcess.add(workSpecId);
        while (!idsToProcess.isEmpty()) {
            String id = idsToProcess.remove();
            WorkState state = workSpecDao.getState(id);
            // SUCCEEDED and FAILED states are kept; any other state, including an existing
            // CANCELLED, is set to CANCELLED. The dependents are queued in every case.
            if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                workSpecDao.setState(WorkState.CANCELLED, id);
            }
            idsToProcess.addAll(dependencyDao.getDependentWorkIds(id));
        }
    }

    public void rescheduleEligible(WorkManagerImpl workManager) {
        Schedulers.schedule(
                workManager.getConfiguration(),
                workManager.getWorkDatabase(),
                workManager.getSchedulers());
    }

    public abstract void doWork();

    @Override
    public void run() {
        try {
            doWork();
            result.markState(Operation.SUCCESS);
        } catch (Throwable throwable) {
            result.markState(new Operation.State.FAILURE(throwable));
        }
    }
}
