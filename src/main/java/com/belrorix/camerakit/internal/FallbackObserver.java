package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that forwards items and errors downstream but, on the first completion, switches to a
 * fallback Observable instead of completing. It doubles as the Disposable, holding the current
 * upstream subscription in its own AtomicReference.
 */
public final class FallbackObserver extends AtomicReference<Disposable> implements Observer, CompletableObserver, Disposable {
    public Observable fallback;
    public final Observer downstream;

    @Override
    public final void onComplete() {
        Observable observable = this.fallback;
        if (observable == null) {
            this.downstream.onComplete();
            return;
        }
        // The fallback is cleared before subscribing, so when the fallback itself completes the
        // null branch runs and downstream completes exactly once.
        this.fallback = null;
        observable.subscribe(this);
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    public FallbackObserver(Observer observer, Observable observable) {
        this.fallback = observable;
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // replace, rather than setOnce, lets the fallback's subscription take the place of the
        // finished first upstream without disposing it.
        DisposableHelper.replace((AtomicReference<Disposable>) this, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference<Disposable>) this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
