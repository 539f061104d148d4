/*
 * For each observer, wraps it with the stored payload in a new ResultObserverDisposable and
 * subscribes that wrapper to the emitter, so each subscription gets its own wrapper.
 */
package com.belrorix.camerakit.internal;

public final class ValueSubscriber extends ModelLookup {

    public final SourceHolder emitter;
    public final Object payload;

    public ValueSubscriber(SourceHolder emitter, Object payload) {
        this.emitter = emitter;
        this.payload = payload;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        ResultObserverDisposable parent = new ResultObserverDisposable(observer, payload);
        emitter.subscribe(parent);
    }
}
