/*
 * Wraps each observer that subscribes in a new DelegatingObserver and subscribes that wrapper to
 * the inherited source stream, so every subscription gets its own wrapper.
 */
package com.belrorix.camerakit.internal;

public final class AdapterSubscriber extends BaseSubscriber {
    public AdapterSubscriber(final EventStream eventStream) {
        super(eventStream);
    }

    @Override
    public final void subscribeActual(final StreamObserver observer) {
        final DelegatingObserver delegatingObserver = new DelegatingObserver(observer);
        source.subscribe(delegatingObserver);
    }
}
