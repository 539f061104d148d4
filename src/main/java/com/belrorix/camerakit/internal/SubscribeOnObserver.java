package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream Releasable in itself; when upstream completes, it subscribes to source and
 * forwards to the same downstream.
 */
public final class SubscribeOnObserver extends AtomicReference implements CompletableObserver, Releasable {

    public final EmitterCallbacks downstream;

    public final ValueSource source;

    public SubscribeOnObserver(EmitterCallbacks downstream, ValueSource source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public final void onSubscribe(Releasable releasable) {
        // setOnce refuses a second Releasable, so downstream gets onSubscribe only once.
        if (ReleaseHelper.setOnce(this, releasable)) {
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
    public final void release() {
        ReleaseHelper.releaseReference((AtomicReference) this);
    }

    @Override
    public final boolean isReleased() {
        return ReleaseHelper.isReleased((Releasable) get());
    }
}
