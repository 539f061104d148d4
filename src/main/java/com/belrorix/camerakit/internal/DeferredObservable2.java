package com.belrorix.camerakit.internal;

public final class DeferredObservable2 extends bo5 {
    public final BaseEventSink2 scheduler;
    public final bo5 source;

    public DeferredObservable2(BaseEventSink2 baseEventSink2, bo5 observable) {
        this.scheduler = baseEventSink2;
        this.source = observable;
    }

    @Override
    public final void L(ko4 observer) {
        FallbackObserver fallbackObserver = new FallbackObserver(observer, this.source);
        // The observer receives its handle first, and only then is the fallback attached to the
        // scheduler.
        observer.b(fallbackObserver);
        this.scheduler.attach(fallbackObserver);
    }
}
