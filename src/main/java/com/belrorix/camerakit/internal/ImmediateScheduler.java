/*
 * Runs each task synchronously on the scheduling thread, blocking it for any delay first. The
 * single shared instance gives a new worker on each createWorker call, and a worker stops running
 * tasks once it is disposed.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * Runs each task at once on the thread that schedules it (after waiting out its delay); observeOn
 * with this scheduler delivers on the upstream's own thread.
 */
public final class ImmediateScheduler extends Scheduler {
    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    private ImmediateScheduler() {
    }

    @Override
    public final Worker createWorker() {
        return new ImmediateWorker();
    }

    /**
     * A zero or negative delay runs the task at once. If the sleep is interrupted, the interrupt
     * flag is restored, the error is reported and the task is skipped.
     */
    static void runAfter(Runnable run, long delay, TimeUnit unit) {
        if (delay > 0L) {
            try {
                unit.sleep(delay);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
                ErrorReporter.report(interrupted);
                return;
            }
        }
        run.run();
    }

    static final class ImmediateWorker extends Worker {
        volatile boolean disposed;

        @Override
        public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Preconditions2.checkNotNull(run, "run is null");
            if (!disposed) {
                runAfter(run, delay, unit);
            }
            // By this point the task has already finished or been skipped, so the shared empty
            // disposable is returned.
            return EmptyQueueDisposable.INSTANCE;
        }

        @Override
        public final void dispose() {
            disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }
    }
}
