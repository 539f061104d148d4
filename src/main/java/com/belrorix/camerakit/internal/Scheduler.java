package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the workers it creates. The direct forms run one task on a fresh worker and
 * dispose that worker once the task has run (or the returned handle is disposed).
 */
public abstract class Scheduler {
    public abstract Worker createWorker();

    public void start() {
    }

    public void shutdown() {
    }

    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Preconditions2.checkNotNull(run, "run is null");
        Worker worker = createWorker();
        DirectTask task = new DirectTask(run, worker);
        worker.schedule(task, delay, unit);
        return task;
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Preconditions2.checkNotNull(run, "run is null");
        Worker worker = createWorker();
        PeriodicDirectTask task = new PeriodicDirectTask(run, worker, unit.toNanos(period));
        worker.schedule(task, initialDelay, unit);
        return task;
    }

    /** One task on its own worker: the worker is disposed after the run or on dispose. */
    static final class DirectTask implements Runnable, Disposable {
        final Runnable run;
        final Worker worker;

        DirectTask(Runnable run, Worker worker) {
            this.run = run;
            this.worker = worker;
        }

        @Override
        public void run() {
            try {
                run.run();
            } finally {
                worker.dispose();
            }
        }

        @Override
        public void dispose() {
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    /** Runs the task, then schedules itself again after the period until disposed or failing. */
    static final class PeriodicDirectTask implements Runnable, Disposable {
        final Runnable run;
        final Worker worker;
        final long periodNanos;

        PeriodicDirectTask(Runnable run, Worker worker, long periodNanos) {
            this.run = run;
            this.worker = worker;
            this.periodNanos = periodNanos;
        }

        @Override
        public void run() {
            if (worker.isDisposed()) {
                return;
            }
            try {
                run.run();
            } catch (Throwable error) {
                ErrorReporter.throwIfFatal(error);
                worker.dispose();
                ErrorReporter.report(error);
                return;
            }
            if (!worker.isDisposed()) {
                worker.schedule(this, periodNanos, TimeUnit.NANOSECONDS);
            }
        }

        @Override
        public void dispose() {
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }
}
