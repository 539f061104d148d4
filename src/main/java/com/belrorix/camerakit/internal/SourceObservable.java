package com.belrorix.camerakit.internal;

/**
 * Turns an ObservableSource (EventQueue) into an Observable by handing each subscriber straight to the source.
 */
public final class SourceObservable extends Observable {
    public final EventQueue source;

    public SourceObservable(EventQueue observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Preconditions2.checkNotNull(observer, "observer");
        this.source.subscribe(observer);
    }
}
