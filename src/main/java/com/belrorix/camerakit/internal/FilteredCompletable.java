/*
 * Wraps the downstream in an inner observer that forwards subscription and completion unchanged
 * and decides only on errors.
 */
package com.belrorix.camerakit.internal;

/** Completes instead of failing when the source's error passes the predicate; other errors go on. */
public final class FilteredCompletable extends CompletableBase {
    public final CompletableBase source;
    public final Predicate predicate;

    public FilteredCompletable(CompletableBase source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The source's own disposable goes down, so disposing the downstream reaches the
                // source directly.
                observer.onSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable error) {
                boolean complete;
                try {
                    // true turns the failure into completion; false passes the original error on.
                    complete = predicate.test(error);
                } catch (Throwable thrown) {
                    // Fatal errors are rethrown; any other predicate failure replaces the source's
                    // error downstream.
                    ErrorReporter.throwIfFatal(thrown);
                    observer.onError(thrown);
                    return;
                }
                if (complete) observer.onComplete(); else observer.onError(error);
            }
        });
    }
}
