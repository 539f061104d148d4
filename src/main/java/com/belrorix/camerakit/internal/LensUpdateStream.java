/*
 * Runs lens updates from an event stream. Subscribing sends the source through a LensUpdateHandler
 * built from this object and attaches the default value, error and completion callbacks. The clock
 * is always SystemClock2.
 */
package com.belrorix.camerakit.internal;

public final class LensUpdateStream implements ObservableProvider {
    public final EventStream source;
    public final DisplaySink policy;
    public final SystemClock2 defaultOptions;

    public LensUpdateStream(EventStream source, DisplaySink policy) {
        SystemClock2 clock = SystemClock2.INSTANCE;
        this.source = source;
        this.policy = policy;
        this.defaultOptions = clock;
    }

    @Override
    public final Observable getObservable() {
        // Adapts this provider to an Observable through CompletableHelper.
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        LensUpdateHandler subscriber = new LensUpdateHandler(this);
        return this.source
                .transform(subscriber)
                .subscribe(DefaultCallbacks.IGNORE_VALUE, DefaultCallbacks.REPORT_ERROR, DefaultCallbacks.NO_ACTION);
    }
}
