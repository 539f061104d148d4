/*
 * Worker backed by a single-thread ScheduledThreadPoolExecutor. It wraps each Runnable in a
 * ScheduledTask, optionally registers the task with a tracker, and submits it now or after a
 * delay. Disposal shuts the executor down, and from then on schedule hands back
 * EmptyQueueDisposable instead of running work.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolScheduler extends Worker {

    public final ScheduledThreadPoolExecutor executor;
    public volatile boolean disposed;

    public ThreadPoolScheduler(NamedThreadFactory threadFactory) {
        super();

        boolean isPurgeLegacyEnabled = PurgeConfig.PURGE_ENABLED;

        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1, threadFactory);

        // Whether cancelled tasks are removed from the executor queue at once depends on
        // PurgeConfig.PURGE_ENABLED.
        scheduler.setRemoveOnCancelPolicy(PurgeConfig.PURGE_ENABLED);

        executor = scheduler;
    }

    public final ScheduledTask scheduleActual(Runnable runnable, long delay, TimeUnit unit, SessionFactory tracker) {
        Objects.requireNonNull(runnable, "run is null");

        ScheduledTask scheduledRunnable = new ScheduledTask(runnable, tracker);

        // If the tracker refuses the task, the task is returned without ever being submitted.
        if (tracker != null && !tracker.add(scheduledRunnable)) {
            return scheduledRunnable;
        }

        ScheduledThreadPoolExecutor executor = this.executor;

        try {
            // A delay of 0 or less submits at once and ignores the unit, which is why
            // scheduleDirect can pass null. A positive delay is scheduled in the given unit.
            scheduledRunnable.setFuture(delay <= 0L ? executor.submit((Callable) scheduledRunnable) :
                executor.schedule((Callable) scheduledRunnable, delay, unit));
        } catch (RejectedExecutionException e) {
            // On rejection, the task is taken back out of the tracker and the error is reported.
            // The unsubmitted task is still returned.
            if (tracker != null) {
                tracker.delete(scheduledRunnable);
            }
            ErrorReporter.report(e);
        }

        return scheduledRunnable;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        return disposed ? EmptyQueueDisposable.INSTANCE :
            scheduleActual(runnable, delay, unit, null);
    }

    public final Disposable scheduleDirect(Runnable runnable) {
        return schedule(runnable, 0L, null);
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running work and drops tasks still queued; the disposed check
            // makes a second dispose call do nothing.
            executor.shutdownNow();
        }
    }
}
