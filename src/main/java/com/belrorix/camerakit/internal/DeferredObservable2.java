/*
 * Observable that wraps each subscriber and the source in a FallbackObserver, gives that wrapper
 * to the subscriber, and then passes it to the sink through attach.
 */
package com.belrorix.camerakit.internal;

public final class DeferredObservable2 extends Observable {
    public final BaseEventSink2 scheduler;
    public final Observable source;

    public DeferredObservable2(BaseEventSink2 baseEventSink2, Observable observable) {
        this.scheduler = baseEventSink2;
        this.source = observable;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        FallbackObserver fallbackObserver = new FallbackObserver(observer, this.source);
        observer.b(fallbackObserver);
        this.scheduler.attach(fallbackObserver);
    }
}
