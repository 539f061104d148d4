package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer for one inner Completable of a FlatMapCompletableObserver. It is also the Disposable
 * the parent tracks, and it holds its own upstream in an AtomicReference.
 */
public final class InnerObserver3 extends AtomicReference<Disposable> implements CompletableObserver, Disposable {

    public final FlatMapCompletableObserver parent;

    @Override
    public final void onComplete() {
        // It removes itself from the parent's disposables before signalling, so finished inner
        // sources are no longer tracked or disposed by the parent.
        this.parent.disposables.remove(this);
        this.parent.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.parent.disposables.remove(this);
        this.parent.onError(th);
    }

    public InnerObserver3(FlatMapCompletableObserver flatMapCompletableObserver) {
        this.parent = flatMapCompletableObserver;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce keeps the first subscription only, because each inner observer is subscribed to
        // a single source.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference<Disposable>) this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
