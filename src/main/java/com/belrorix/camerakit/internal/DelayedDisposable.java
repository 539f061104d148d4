/*
 * Defers disposal through a scheduler. If the wrapped subscription is already disposed, dispose()
 * does nothing; otherwise it schedules a DelayedDisposeAction for this object after the stored
 * delay and unit. isDisposed() reports only the wrapped subscription's state.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedDisposable implements Disposable {
    public final AtomicReference subscription;
    public final Scheduler scheduler;
    public final long delay;
    public final TimeUnit timeUnit;

    public DelayedDisposable(Disposable completable, Scheduler scheduler, long timeout, TimeUnit timeUnit) {
        // The given Disposable must also be an AtomicReference, because it is cast here; any other
        // type throws ClassCastException.
        this.subscription = (AtomicReference) completable;
        this.scheduler = scheduler;
        this.delay = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void dispose() {
        if (!((Disposable)subscription).isDisposed()) {
            DelayedDisposeAction action = new DelayedDisposeAction(this);
            Scheduler scheduler = this.scheduler;
            Preconditions2.checkNotNullParameter(scheduler, "<this>");
            TimeUnit unit = this.timeUnit;
            Preconditions2.checkNotNullParameter(unit, "unit");
            DisposableRef disposeOnCancellation = new DisposableRef();
            Disposable scheduled = scheduler.scheduleDirect(new ScheduledAction(action, null, disposeOnCancellation), this.delay, unit);
            // The scheduled handle is stored in the ref that the ScheduledAction was built with,
            // and that ref is then attached as a cancellation hook.
            DisposableSlots.set(disposeOnCancellation.ref, scheduled);
            CancellationHooks.attach(null, disposeOnCancellation);
        }
    }

    @Override
    public final boolean isDisposed() {
        return ((Disposable)this.subscription).isDisposed();
    }
}
