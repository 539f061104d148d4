package com.belrorix.camerakit.internal;

/**
 * Runnable that delivers one error to the dispatcher's downstream and then disposes the
 * dispatcher's worker.
 */
public final class ErrorDispatch implements Runnable {
    public final Throwable error;
    public final Dispatcher dispatcher;

    public ErrorDispatch(final Dispatcher dispatcher, final Throwable error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        final Dispatcher dispatcher = this.dispatcher;
        try {
            dispatcher.downstream.onError(this.error);
        } finally {
            dispatcher.worker.dispose();
        }
    }
}
