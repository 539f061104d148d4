package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/** An Observer that holds its upstream's disposable and can be disposed itself (SingleEmissionSubscriber). */
public abstract class DisposableSubscriberBase implements Observer, Disposable {
    public final AtomicReference<Object> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(upstream, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
