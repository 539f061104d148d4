/*
 * Subscribing observes the stream on the main scheduler and passes each item to a
 * FirstFrameProcessedConsumer built from the clock and the display sink. Errors and completion go
 * to the shared Functions handlers.
 */
package com.belrorix.camerakit.internal;

public final class DataSourceFlow implements ObservableProvider {
    public final Observable observable;
    public final DisplaySink display;
    public final Clock clock;

    public DataSourceFlow(Observable observable, DisplaySink display, Clock clock) {
        this.observable = observable;
        this.display = display;
        this.clock = clock;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // observeOn is applied before subscribe, so the consumer runs on the main scheduler
        // whatever thread emits.
        Observable observable = this.observable.observeOn(MainThreadSchedulers.mainScheduler);
        DisplaySink displaySink = this.display;
        Clock clock = this.clock;
        return observable.subscribe(new FirstFrameProcessedConsumer(clock, displaySink), Functions.ON_ERROR, Functions.ON_COMPLETE);
    }
}
