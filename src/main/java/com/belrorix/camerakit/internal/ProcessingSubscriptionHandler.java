/*
 * Single source setup that runs its work on a LensCoreContext. When subscribed, it wraps the
 * emitter, supplier, callback, payload and sink in a GuardedPostAction and posts it.
 */
package com.belrorix.camerakit.internal;

public final class ProcessingSubscriptionHandler implements SingleOnSubscribe {
    public final LensCoreContext upstreamOperator;
    public final Supplier supplier;
    public final SuspendFilterUpdatesOperation callback;
    public final Object payload;
    public final Function12 sink;

    public ProcessingSubscriptionHandler(LensCoreContext lensCoreContext, Supplier supplier, SuspendFilterUpdatesOperation suspendFilterUpdatesOperation, Object payload, Function12 function12) {
        this.upstreamOperator = lensCoreContext;
        this.supplier = supplier;
        this.payload = payload;
        this.sink = function12;
        this.callback = suspendFilterUpdatesOperation;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // An emitter that is already disposed gets nothing posted, so no work starts for a
        // subscriber that has already gone away.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            GuardedPostAction guardedPostAction = new GuardedPostAction(emitter, this.supplier, this.callback, this.payload, this.sink);
            LensCoreContext upstreamOperator = this.upstreamOperator;
            upstreamOperator.getClass();
            // The handle returned by post is stored in the emitter, so disposing the emitter
            // reaches the posted action.
            DisposableHelper.replace(emitter, upstreamOperator.post(guardedPostAction));
        }
    }
}
