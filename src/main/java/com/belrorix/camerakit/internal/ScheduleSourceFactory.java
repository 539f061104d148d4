/*
 * Exposes the source as an observable through CompletableHelper and, on request, subscribes to it
 * with do-nothing handlers.
 */
package com.belrorix.camerakit.internal;

public final class ScheduleSourceFactory implements ObservableProvider {

    public final Observable source;

    public ScheduleSourceFactory(Observable source) {
        this.source = source;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // Emitted values and completion are ignored and errors go to the default handler; the
        // returned Disposable is the only way to end this subscription.
        NextConsumer onNext = Functions.emptyNext;
        ErrorConsumer onError = Functions.defaultError;
        CompletionAction onComplete = Functions.emptyComplete;
        return source.subscribe(onNext, onError, onComplete);
    }
}
