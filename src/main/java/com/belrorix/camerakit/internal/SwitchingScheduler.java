/*
 * Worker that chooses between two workers on each schedule call and tracks disposal through a
 * SessionFactory built from both.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * Switches to the backing implementation of Scheduler by the given flag
 * - if [flagSource] returns true, then [primaryScheduler] scheduler is used
 * - if [flagSource] returns false, then [fallbackScheduler] scheduler is used
 */
public final class SwitchingScheduler extends Worker {

    public final LambdaBase flagSource;
    public final Worker fallbackScheduler;
    public final Worker primaryScheduler;
    /**
     * isDisposed and dispose go through this object rather than through the two workers directly.
     */
    public final SessionFactory delegateWorker;

    public SwitchingScheduler(Supplier flagSource, Worker primaryScheduler,
            Worker fallbackScheduler) {
        // Stored as LambdaBase but read as a Supplier, so the flag source passed in must be both
        // or this cast fails.
        this.flagSource = (LambdaBase) flagSource;
        this.primaryScheduler = primaryScheduler;
        this.fallbackScheduler = fallbackScheduler;
        this.delegateWorker = new SessionFactory(primaryScheduler, fallbackScheduler);
    }

    @Override
    public final boolean isDisposed() {
        return this.delegateWorker.disposed;
    }

    @Override
    public final void dispose() {
        this.delegateWorker.dispose();
    }

    @Override
    public final Disposable schedule(Runnable run) {
        // The flag is read on every call, so a change affects later tasks only; tasks already
        // scheduled stay on the worker picked then.
        Worker currentWorker =
                ((Boolean) ((Supplier) this.flagSource).get()).booleanValue() ? this.primaryScheduler :
                        this.fallbackScheduler;
        Disposable scheduledRunnable = currentWorker.schedule(run);
        // Returns the chosen worker's Disposable unchanged, after checking it is not null.
        Preconditions2.checkNotNull(scheduledRunnable, "worker.schedule(run)");
        return scheduledRunnable;
    }

    @Override
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        Preconditions2.checkNotNullParameter(unit, "unit");
        // Same choice as the undelayed overload; delay and unit are passed on to the chosen
        // worker.
        Worker currentWorker =
                ((Boolean) ((Supplier) this.flagSource).get()).booleanValue() ? this.primaryScheduler :
                        this.fallbackScheduler;
        Disposable scheduledRunnable = currentWorker.schedule(run, delay, unit);
        Preconditions2.checkNotNull(scheduledRunnable, "worker.schedule(run, delay, unit)");
        return scheduledRunnable;
    }
}
