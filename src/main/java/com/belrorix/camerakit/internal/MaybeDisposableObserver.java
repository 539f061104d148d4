/*
 * Relays a source's signals to EmitterCallbacks while owning the upstream Disposable, whose state
 * it reports as its own. Any terminal signal, or the first item, replaces the stored subscription
 * with DisposableHelper.DISPOSED, so isDisposed returns true afterwards.
 */
package com.belrorix.camerakit.internal;

public final class MaybeDisposableObserver implements EmitterCallbacks, Disposable {
    public final EmitterCallbacks downstream;
    public Disposable subscription;

    public MaybeDisposableObserver(EmitterCallbacks emitterCallbacks) {
        this.downstream = emitterCallbacks;
    }

    public final void dispose() {
        // Requires onSubscribe to have run first, because subscription is null before that.
        this.subscription.dispose();
        this.subscription = DisposableHelper.DISPOSED;
    }

    public final void onComplete() {
        this.subscription = DisposableHelper.DISPOSED;
        this.downstream.onComplete();
    }

    public final void onError(Throwable th) {
        this.subscription = DisposableHelper.DISPOSED;
        this.downstream.onError(th);
    }

    public final void onNext(Object obj) {
        // The item itself is discarded and reported as completion, the same signal that an empty
        // source produces.
        this.subscription = DisposableHelper.DISPOSED;
        this.downstream.onComplete();
    }

    public final void onSubscribe(Disposable disposable) {
        // The downstream receives this wrapper rather than the raw upstream, so disposing through
        // it also marks the stored state.
        if (DisposableHelper.validate(this.subscription, disposable)) {
            this.subscription = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.subscription.isDisposed();
    }
}
