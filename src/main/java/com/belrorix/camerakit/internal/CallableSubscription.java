/*
 * Runs a Callable once per subscription and hands its single non-null result to the subscriber, or
 * any failure through onError. A Disposable is given to the subscriber first and checked before
 * each step, so a disposed subscription receives nothing.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableSubscription extends ModelLookup {
    public final Callable callable;

    public CallableSubscription(Callable callable2) {
        this.callable = callable2;
    }

    @Override
    public final void subscribeActual(SingleObserver subscriber) {
        Disposable disposable = Disposable.empty();
        subscriber.onSubscribe(disposable);
        // The subscriber may dispose inside onSubscribe, and then the callable is never invoked.
        if (disposable.isDisposed()) {
            return;
        }
        Object call;
        try {
            call = this.callable.call();
            // A null result becomes a NullPointerException, which the catch below delivers as an
            // error.
            Objects.requireNonNull(call, "The callable returned a null value");
        } catch (Throwable th) {
            // Fatal errors are rethrown. A non-fatal failure that arrives after disposal goes to
            // ErrorReporter rather than being dropped.
            ErrorReporter.throwIfFatal(th);
            if (!disposable.isDisposed()) {
                subscriber.onError(th);
            } else {
                ErrorReporter.report(th);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            subscriber.onNext(call);
        }
    }
}
