/*
 * Runnable that, when run, schedules the stored task on the DisposableScheduler with no delay and
 * adds the returned handle to the shared SessionFactory, so the handle is tracked with that set's
 * other disposables.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ScheduledDisposeTask implements Runnable {
    public final SessionFactory disposables;
    public final DisposableScheduler scheduler;
    public final Runnable task;

    public ScheduledDisposeTask(SessionFactory sessionFactory, DisposableScheduler disposableScheduler, Runnable runnable) {
        this.disposables = sessionFactory;
        this.scheduler = disposableScheduler;
        this.task = runnable;
    }

    @Override
    public final void run() {
        SessionFactory disposables = this.disposables;
        Preconditions2.checkNotNull(disposables, "$allDisposables");
        DisposableScheduler scheduler = this.scheduler;
        Preconditions2.checkNotNull(scheduler, "");
        Runnable task = this.task;
        Preconditions2.checkNotNull(task, "");
        // Zero nanoseconds requests no delay; the scheduler, not this call, decides the thread the
        // task runs on.
        disposables.add(scheduler.schedule(task, 0L, TimeUnit.NANOSECONDS));
    }
}
