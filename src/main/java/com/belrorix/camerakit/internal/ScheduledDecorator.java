package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ScheduledDecorator extends Scheduler {

    /**
     * Delegate scheduler.
     */
    public final Scheduler delegate;

    /**
     * Predicate to control the scheduling behavior.
     *
     * When the value returned from the predicate is {@code true} delegation of {@link #schedule(Runnable, long, TimeUnit)} is performed.
     * Otherwise, the execution is performed inside in caller thread.
     */
    public final LambdaBase scheduleFunction;

    public ScheduledDecorator(Scheduler scheduler, Supplier supplierBoolean) {
        Preconditions2.checkNotNull(scheduler, "scheduler");
        delegate = scheduler;
        scheduleFunction = (LambdaBase) supplierBoolean;
    }

    @Override
    public final Worker createWorker() {
        Worker worker = delegate.createWorker();
        Preconditions2.requireNonNull(worker, "scheduler.createWorker()");
        return new SwitchingScheduler((Supplier) scheduleFunction, worker, ImmediateScheduler.INSTANCE.createWorker());
    }

    @Override
    public final Disposable scheduleDirect(Runnable run) {
        Preconditions2.checkNotNull(run, "run");
        Boolean shouldSchedule = (Boolean) ((Supplier) scheduleFunction).get();
        Disposable disposable;
        if (shouldSchedule.booleanValue()) {
            disposable = scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
        } else {
            run.run();
            disposable = EmptyQueueDisposable.INSTANCE;
            Preconditions2.requireNonNull(disposable, "{\n            Schedulers\u2026duleDirect(run)\n        }");
        }
        return disposable;
    }
}
