/*
 * Subscribing attaches a LoadingLatencyConsumer that receives this source, giving it the display
 * and the system clock fixed at construction. No observeOn is applied, so items arrive on the
 * upstream's thread. Errors and completion go to shared handlers.
 */
package com.belrorix.camerakit.internal;

public final class LensSource implements ObservableProvider {
    public final Observable observable;
    public final DisplaySink display;
    public final SystemClock2 clock;

    public LensSource(Observable observable, DisplaySink display) {
        SystemClock2 systemClock = SystemClock2.INSTANCE;
        this.observable = observable;
        this.display = display;
        this.clock = systemClock;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        return this.observable.subscribe(new LoadingLatencyConsumer(this), Functions.ON_ERROR, Functions.ON_COMPLETE);
    }
}
