/*
 * Bridges a value source to an event sink. Each subscribing observer is wrapped in a
 * SingleDisposableObserver and subscribed to the source.
 */
package com.belrorix.camerakit.internal;

public final class SubscriberAdapter extends BaseEventSink2 {
    public final ValueSource observer;

    public SubscriberAdapter(ValueSource valueSource) {
        this.observer = valueSource;
    }

    @Override // com.belrorix.camerakit.internal.BaseEventSink2
    public final void onSubscribe(EventObserver eventObserver) {
        this.observer.subscribe(new SingleDisposableObserver(eventObserver));
    }
}
