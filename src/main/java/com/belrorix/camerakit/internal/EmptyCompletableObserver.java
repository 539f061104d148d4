package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/** Subscribes to a stream that carries no items and ignores its completion; an error goes to ErrorReporter. */
public final class EmptyCompletableObserver extends AtomicReference implements CompletableObserver, Disposable {

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable error) {
        lazySet(DisposableHelper.DISPOSED);
        ErrorReporter.report(error);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
