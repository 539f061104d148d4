package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The observer of a subscribeOn operator: forwards the source's signals to the downstream. It holds
 * the scheduled subscribe task in itself and the source's disposable in upstream; disposing it
 * disposes both.
 */
public final class ParentObserver extends AtomicReference<Object> implements Observer, Disposable {
    public final Observer downstream;
    public final AtomicReference<Object> upstream = new AtomicReference<>();

    public ParentObserver(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(upstream, disposable);
    }

    @Override
    public final void onNext(Object value) {
        downstream.onNext(value);
    }

    @Override
    public final void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
