/*
 * Adapts emitter callbacks to a CompletableObserver: a value or completion becomes onComplete
 * downstream, and an error is forwarded as onError. Each terminal path first replaces the held
 * disposable with the DISPOSED marker.
 */
package com.belrorix.camerakit.internal;

/**
 * {@link EmitterCallbacks} that reports completion to a {@link CompletableObserver}
 * on a value or on completion, and forwards errors.
 */
public final class SingleDisposableObserver implements EmitterCallbacks, Disposable {

    public final CompletableObserver downstream;

    public Disposable disposable;

    public SingleDisposableObserver(CompletableObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only when validate accepts the new disposable is it stored and the downstream given this
        // wrapper.
        if (DisposableHelper.validate(this.disposable, disposable)) {
            this.disposable = disposable;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object value) {
        // The value itself is discarded; only the fact that one arrived is signalled downstream.
        disposable = DisposableHelper.DISPOSED;
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        disposable = DisposableHelper.DISPOSED;
        downstream.onError(e);
    }

    @Override
    public final void onComplete() {
        disposable = DisposableHelper.DISPOSED;
        downstream.onComplete();
    }

    @Override
    public final void dispose() {
        disposable.dispose();
        disposable = DisposableHelper.DISPOSED;
    }

    @Override
    public final boolean isDisposed() {
        return disposable.isDisposed();
    }
}
