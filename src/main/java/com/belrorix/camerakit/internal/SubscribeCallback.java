/*
 * Starts a single-value request when subscribed. It builds a ResultEmitter from the emitter,
 * request factory, pool, tag and mapper and schedules it on the LensCoreContext. The scheduled
 * task's Disposable is attached to the emitter, so disposing the subscriber cancels the pending
 * work.
 */
package com.belrorix.camerakit.internal;

public final class SubscribeCallback implements SingleOnSubscribe {
    public final LensCoreContext scheduler;
    public final Supplier requestFactory;
    public final Object tag;
    public final Callback mapper;
    public final SubscriptionPool callback;

    public SubscribeCallback(LensCoreContext lensCoreContext, Supplier requestFactory, SubscriptionPool lensRequestObserver, Object obj, Callback consumer) {
        this.scheduler = lensCoreContext;
        this.requestFactory = requestFactory;
        this.tag = obj;
        this.mapper = consumer;
        this.callback = lensRequestObserver;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // Nothing is scheduled for a subscriber that has already disposed.
        if (DisposableHelper.isDisposed((Disposable) emitter.get())) {
            return;
        }

        ResultEmitter resultEmitter = new ResultEmitter(
                emitter, this.requestFactory, this.callback, this.tag, this.mapper);

        LensCoreContext lensCoreContext = this.scheduler;

        // getClass works as a null check on the context before scheduling.
        lensCoreContext.getClass();
        DisposableHelper.set(emitter, lensCoreContext.scheduleDirect(resultEmitter));
    }
}
