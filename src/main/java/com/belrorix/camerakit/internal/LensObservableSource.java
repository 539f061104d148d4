/*
 * Wraps a source observable and a DisplaySink. The getSubscriber method composes the source with
 * IdGenerator2 and subscribes a SourceValueConsumer bound to this instance, using the default
 * error handler and an empty completion action. The getObservable method delegates to AspectRatio
 * with this instance, and the scheduler is always SystemClock2.INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class LensObservableSource implements ObservableProvider {
    public final Observable source;
    public final DisplaySink mapper;
    public final SystemClock2 scheduler;

    @Override
    public final Disposable getSubscriber() {
        return this.source.compose(IdGenerator2.INSTANCE).subscribe(new SourceValueConsumer(this), Functions.DEFAULT_ERROR_HANDLER, Functions.EMPTY_ACTION);
    }

    @Override
    public final Observable getObservable() {
        return AspectRatio.getObservable(this);
    }

    public LensObservableSource(Observable source, DisplaySink mapper) {
        SystemClock2 scheduler = SystemClock2.INSTANCE;
        this.source = source;
        this.mapper = mapper;
        this.scheduler = scheduler;
    }
}
