/*
 * Observable that wraps each observer in a CancellableCallbackSubscription and hands it to the
 * stored callback, which is left to emit.
 */
package com.belrorix.camerakit.internal;

public final class CallbackObservable extends Observable {

    public final CompletionCallback callback;

    @Override
    public final void subscribeActual(Observer observer) {
        CancellableCallbackSubscription subscription = new CancellableCallbackSubscription(observer);
        this.callback.onSubscribe(subscription);
    }

    public CallbackObservable(CompletionCallback callback) {
        this.callback = callback;
    }
}
