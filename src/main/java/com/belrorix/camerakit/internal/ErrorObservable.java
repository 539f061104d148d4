package com.belrorix.camerakit.internal;

/**
 * Source that signals the given error to each subscriber right after subscription.
 */
public final class ErrorObservable extends AbstractSource {

    public final Throwable error;

    public ErrorObservable(final Throwable error) {
        this.error = error;
    }

    @Override
    public final void subscribeActual(final EmitterCallbacks observer) {
        // The observer always gets onSubscribe before onError, with nothing to cancel.
        observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
        observer.onError(error);
    }
}
