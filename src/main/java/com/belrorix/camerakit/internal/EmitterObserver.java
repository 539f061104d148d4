/*
 * Adapter that receives a SingleObserver-style subscription and forwards every event unchanged to
 * a downstream EmitterCallbacks. It hands itself, not the upstream, to downstream.onSubscribe, so
 * disposing from downstream goes through this object to the upstream.
 */
package com.belrorix.camerakit.internal;

public final class EmitterObserver implements EmitterCallbacks, SingleObserver, Disposable {
    /**
     * Stays null until onSubscribe accepts a disposable, so dispose and isDisposed must not be
     * called before subscription.
     */
    public Disposable upstream;

    public final EmitterCallbacks downstream;

    public EmitterObserver(EmitterCallbacks emitterCallbacks) {
        this.downstream = emitterCallbacks;
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override // com.belrorix.camerakit.internal.EmitterCallbacks
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override // com.belrorix.camerakit.internal.EmitterCallbacks
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override // com.belrorix.camerakit.internal.EmitterCallbacks
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The upstream is stored and downstream is notified only when DisposableHelper.validate
        // accepts the new disposable against the current one.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
