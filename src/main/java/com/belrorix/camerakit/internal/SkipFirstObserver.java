/*
 * Observer that drops the first onNext and forwards everything after it, acting as its own
 * disposable toward downstream. For items a, b, c the downstream sees only b and c. Completion and
 * errors pass straight through.
 */
package com.belrorix.camerakit.internal;

public final class SkipFirstObserver implements Observer, Disposable {
    public Disposable upstream;
    public final Observer downstream;
    public long remaining;

    public SkipFirstObserver(Observer observer) {
        this.downstream = observer;
        this.remaining = 1;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        // remaining starts at 1, so only the first item is swallowed; once it reaches zero, every
        // later item is forwarded.
        long remaining = this.remaining;
        if (remaining != 0) {
            this.remaining = remaining - 1;
        } else {
            this.downstream.onNext(obj);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only a subscription accepted by validate is stored and passed on. dispose and isDisposed
        // read upstream, so they need onSubscribe to have run first.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
