/*
 * Subscribe action for an emitter-based source. Unless the emitter is already disposed, it builds
 * a LensPostAction from the emitter, filter provider, applicator, payload and retry policy. It
 * then schedules that action on the lens core context and records the returned handle in the
 * emitter through DisposalUtils.set.
 */
package com.belrorix.camerakit.internal;

public final class ObserverSubscribeAction implements SingleOnSubscribe {

    public final LensCoreContext scheduler;
    public final ValueFactory filterProvider;
    public final Object payload;
    public final Function12 retryPolicy;
    public final FilterApplicator sink;

    public ObserverSubscribeAction(final LensCoreContext scheduler,
                                   final ValueFactory filterProvider,
                                   final FilterApplicator filterApplicator,
                                   final Object lensState,
                                   final Function12 retryPolicy) {
        this.scheduler = scheduler;
        this.filterProvider = filterProvider;
        this.payload = lensState;
        this.retryPolicy = retryPolicy;
        this.sink = filterApplicator;
    }

    @Override
    public final void subscribe(final Emitter emitter) {
        // An emitter that is already disposed leads to nothing being created or scheduled.
        if (DisposalUtils.isDisposed((Cancellation) emitter.get())) {
            return;
        }

        final LensPostAction action = new LensPostAction(emitter, filterProvider, sink, payload, retryPolicy);
        final LensCoreContext scheduler = this.scheduler;
        // Calling getClass() throws a NullPointerException here if the context is null, before
        // anything is scheduled.
        scheduler.getClass();
        DisposalUtils.set(emitter, scheduler.schedule(action));
    }
}
