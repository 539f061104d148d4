/*
 * Single source that wraps each subscribing observer in an Emitter, passes that Emitter to
 * onSubscribe, and then runs the stored body against it.
 */
package com.belrorix.camerakit.internal;

public final class ErrorHandlingSource extends ModelLookup {
    public final SingleOnSubscribe source;

    public ErrorHandlingSource(SingleOnSubscribe body) {
        this.source = body;
    }

    @Override
    public final void subscribeActual(SingleObserver observer2) {
        Emitter emitter = new Emitter(observer2);
        // The observer receives the emitter before the body runs, so it can dispose before any
        // result arrives.
        observer2.onSubscribe(emitter);
        try {
            this.source.subscribe(emitter);
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            // If the emitter does not accept the error, it goes to the global reporter instead of
            // being lost.
            if (!emitter.tryError(th)) {
                ErrorReporter.report(th);
            }
        }
    }
}
