/*
 * Subscribes itself to the source held in scheduler when executed as a Runnable, and forwards
 * items and errors to the downstream observer. It is itself the atomic holder of the upstream
 * disposable, which onSubscribe sets once. dispose clears both that holder and a separate task
 * slot.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
    public final SingleObserver downstream;
    public final ModelLookup scheduler;
    public final TaskSlot task;

    public ScheduledObserver(SingleObserver downstream, ModelLookup scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
        this.task = new TaskSlot();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onNext(Object t) {
        downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference) this);
        TaskSlot task = this.task;
        DisposableHelper.dispose((AtomicReference) task);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final void run() {
        // Subscription happens only when run executes, so the thread running this task is the one
        // that subscribes.
        scheduler.subscribe(this);
    }
}
