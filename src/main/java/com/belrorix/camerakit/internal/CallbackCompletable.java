/*
 * Runs a registration callback for each subscriber, giving it an emitter through which it
 * completes or fails the observer. If register throws, the error goes to the observer only when
 * the emitter has not been disposed yet; otherwise it is sent to ErrorReporter.
 */
package com.belrorix.camerakit.internal;

public final class CallbackCompletable extends CompletableBase {
    public final IntentFilterRegistrar source;
    public CallbackCompletable(IntentFilterRegistrar registrar) {
        this.source = registrar;
    }
    @Override
    public final void subscribeActual(CompletableObserver observer) {
        CompletableCreateEmitter emitter = new CompletableCreateEmitter(observer);
        observer.onSubscribe(emitter);
        try {
            this.source.register(emitter);
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            Object current = emitter.get();
            DisposableHelper disposed = DisposableHelper.DISPOSED;
            if (current != disposed) {
                // getAndSet lets only one caller deliver the error even if the emitter is disposed
                // concurrently; the previous resource is disposed after onError, even when onError
                // throws.
                Disposable previous = (Disposable) emitter.getAndSet(disposed);
                if (previous != disposed) {
                    try {
                        emitter.downstream.onError(th);
                    } finally {
                        if (previous != null) {
                            previous.dispose();
                        }
                    }
                    return;
                }
            }
            ErrorReporter.report(th);
        }
    }
}
