/*
 * For each subscription, wraps the downstream observer in a new CancellableObserver bound to the
 * stored scheduler and subscribes that wrapper to the source.
 */
package com.belrorix.camerakit.internal;

public final class OperatorWrapper extends ModelLookup {

    public final ModelLookup source;

    public final Scheduler scheduler;

    public OperatorWrapper(ModelLookup source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver subscriber3) {
        CancellableObserver cancellableObserver = new CancellableObserver(subscriber3, this.scheduler);
        this.source.subscribe(cancellableObserver);
    }
}
