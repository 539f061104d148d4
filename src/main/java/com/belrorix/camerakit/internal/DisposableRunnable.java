/*
 * When run, schedules the wrapped runnable directly on the scheduler and stores the returned
 * Disposable in the shared reference through DisposableHelper.replace. The scheduling happens at
 * run time, not at construction.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableRunnable implements Runnable {
    public final DisposableReference reference;
    public final Runnable runnable;
    public final Scheduler scheduler;

    public DisposableRunnable(Scheduler scheduler, DisposableReference reference, Runnable runnable) {
        this.scheduler = scheduler;
        this.reference = reference;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        DisposableHelper.replace((AtomicReference) this.reference, this.scheduler.scheduleDirect(this.runnable));
    }
}
