/*
 * Observer that runs a side-effect consumer on each item before passing the item downstream, and
 * turns a consumer failure into a terminal error that also disposes the upstream. A done flag
 * keeps the downstream from seeing events after a terminal one; dispose and isDisposed go to the
 * upstream.
 */
package com.belrorix.camerakit.internal;

public final class ConsumingObserver implements Observer, Disposable {
    public final Observer downstream;
    public final Consumer3 consumer;
    public Disposable upstream;
    public boolean done;

    public ConsumingObserver(Observer observer, Consumer3 consumer3) {
        this.downstream = observer;
        this.consumer = consumer3;
    }

    @Override
    public final void onNext(Object obj) {
        // Items arriving after a terminal event are dropped.
        if (!this.done) {
            try {
                this.consumer.accept(obj);
            } catch (Throwable th) {
                ErrorReporter.throwIfFatal(th);
                // The upstream is disposed before the error is signalled, and the failed item is
                // never forwarded.
                this.upstream.dispose();
                onError(th);
                return;
            }
            this.downstream.onNext(obj);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable th) {
        // A second error cannot reach the downstream, so it goes to the ErrorReporter instead.
        if (this.done) {
            ErrorReporter.report(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public final void dispose() {
        // upstream is set only in onSubscribe, so calling this or isDisposed earlier throws
        // NullPointerException.
        this.upstream.dispose();
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
