/*
 * Adapts emitter callbacks to a SingleObserver: an item is passed on as is, and completion without
 * an item delivers the value given at construction instead. Every terminal callback first marks
 * upstream as DISPOSED, so isDisposed reports true once the observer has been signalled.
 */
package com.belrorix.camerakit.internal;

public final class ResultObserverDisposable implements EmitterCallbacks, Disposable {
    public final SingleObserver observer;
    public Disposable upstream;
    public final Object value;

    public ResultObserverDisposable(SingleObserver observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override // com.belrorix.camerakit.internal.EmitterCallbacks
    public final void onComplete() {
        this.upstream = DisposableHelper.DISPOSED;
        this.observer.onNext(this.value);
    }

    @Override // com.belrorix.camerakit.internal.EmitterCallbacks
    public final void onError(Throwable th) {
        this.upstream = DisposableHelper.DISPOSED;
        this.observer.onError(th);
    }

    @Override // com.belrorix.camerakit.internal.EmitterCallbacks
    public final void onSubscribe(Disposable disposable) {
        // Only the first valid upstream is accepted, and only then is this object handed to the
        // observer as its disposable.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.observer.onSubscribe(this);
        }
    }

    @Override // com.belrorix.camerakit.internal.EmitterCallbacks
    public final void onNext(Object obj) {
        this.upstream = DisposableHelper.DISPOSED;
        this.observer.onNext(obj);
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final void dispose() {
        // The real upstream is disposed before it is replaced by the DISPOSED marker.
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
