package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream Disposable in itself; when upstream completes, it subscribes to source and
 * forwards to the same downstream.
 */
public final class SubscribeOnObserver extends AtomicReference implements CompletableObserver, Disposable {

    public final EmitterCallbacks downstream;

    public final ValueSource source;

    public SubscribeOnObserver(EmitterCallbacks downstream, ValueSource source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public final void onSubscribe(Disposable releasable) {
        // setOnce refuses a second Disposable, so downstream gets onSubscribe only once.
        if (DisposableHelper.setOnce(this, releasable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onComplete() {
        // Completion is not passed on directly; downstream completes only through the source
        // subscription.
        this.source.subscribe(new ForwardingObserver(this, this.downstream));
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference) this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
