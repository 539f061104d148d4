/*
 * Observer that forwards items downstream while TakeWhilePredicate accepts them and completes on
 * the first rejected item. The done flag allows at most one terminal event downstream; later
 * errors go to ErrorReporter.report instead.
 */
package com.belrorix.camerakit.internal;

public final class SafeObserver implements Observer, Disposable {
    public final Observer downstream;
    public boolean done;
    public Disposable upstream;

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        boolean keepGoing;
        try {
            // A throwing predicate disposes upstream and errors downstream, unless throwIfFatal
            // rethrows the exception first.
            keepGoing = TakeWhilePredicate.INSTANCE.test(obj);
        } catch (Throwable th) {
            ErrorReporter.throwIfFatal(th);
            this.upstream.dispose();
            onError(th);
            return;
        }
        // The rejected item itself is not forwarded.
        if (!keepGoing) {
            this.done = true;
            this.upstream.dispose();
            this.downstream.onComplete();
            return;
        }
        this.downstream.onNext(obj);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The new disposable is stored and passed downstream only when validate accepts it against
        // the current upstream.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            ErrorReporter.report(th);
        } else {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    /**
     * isDisposed and dispose use upstream, so they need onSubscribe to have run first.
     */
    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    public SafeObserver(Observer observer) {
        this.downstream = observer;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }
}
