/*
 * Forwards subscribe and completion signals unchanged, and uses the stored predicate to decide
 * whether an error ends the stream as completion or as that error.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class ErrorResumeObserver implements Observer {
    public final Observer downstream;
    public final ComposedObservable retryPredicate;

    @Override
    public final void onError(Throwable th) {
        Observer observer = this.downstream;
        boolean complete;
        try {
            // A true result completes downstream. A false result passes the original error on
            // unchanged.
            complete = this.retryPredicate.mapper.test(th);
        } catch (Throwable th2) {
            // ErrorReporter.throwIfFatal runs first. If it returns, the original error and the
            // predicate's failure reach downstream together, in that order, as a
            // CompositeException.
            ErrorReporter.throwIfFatal(th2);
            observer.onError(new CompositeException(Arrays.asList(new Throwable[]{th, th2})));
            return;
        }
        if (complete) {
            observer.onComplete();
        } else {
            observer.onError(th);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    public ErrorResumeObserver(ComposedObservable composedObservable, Observer observer) {
        this.retryPredicate = composedObservable;
        this.downstream = observer;
    }
}
