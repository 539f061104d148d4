/*
 * Single-style source that keeps a publisher together with a value.
 */
package com.belrorix.camerakit.internal;

public final class DeferredValueObservable extends ModelLookup {

    public final BaseEventSink2 publisher;
    public final Object value;

    public DeferredValueObservable(BaseEventSink2 publisher, Object value) {
        this.publisher = publisher;
        this.value = value;
    }

    @Override
    public void subscribeActual(SingleObserver subscriber) {
        // Each subscription wraps the observer, together with this instance, in a
        // ValueSingleSubscriber and subscribes that wrapper to the publisher.
        publisher.subscribe(new ValueSingleSubscriber(this, subscriber));
    }

}
