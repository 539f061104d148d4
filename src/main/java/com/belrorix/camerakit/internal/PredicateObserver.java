/*
 * Observer that passes every item downstream and completes once an item satisfies the predicate,
 * that item included. It disposes upstream when the predicate matches or throws, and the done flag
 * drops items and terminal events after that point; errors arriving after done go to
 * ErrorReporter.
 */
package com.belrorix.camerakit.internal;

public final class PredicateObserver implements Observer, Disposable {
    public final Observer downstream;
    public Disposable upstream;
    public final Predicate predicate;
    public boolean done;

    public PredicateObserver(Observer downstream, Predicate predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(upstream, disposable)) {
            upstream = disposable;
            // Downstream receives this observer, so its dispose and isDisposed calls reach the
            // upstream.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object value) {
        if (!done) {
            Observer downstream = this.downstream;
            // The item is emitted before testing, so the matching item reaches downstream ahead of
            // onComplete.
            downstream.onNext(value);
            try {
                if (!predicate.test(value)) {
                    return;
                }
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                upstream.dispose();
                onError(th);
                return;
            }
            // done is set before disposing, so events the upstream sends while disposing are
            // ignored.
            done = true;
            upstream.dispose();
            downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (!done) {
            done = true;
            downstream.onError(t);
        } else {
            ErrorReporter.report(t);
        }
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }
}
