/*
 * A Runnable Disposable that, when run before disposal, sends 0L to its observer and then
 * completes; the AtomicReference it extends holds the disposal state.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleEmitTask extends AtomicReference implements Disposable, Runnable {
    public final Observer observer;

    public SingleEmitTask(Observer observer) {
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose((AtomicReference) this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void run() {
        if (!isDisposed()) {
            observer.onNext(0L);
            // The state set here between the two signals is not DISPOSED, so isDisposed stays
            // false.
            lazySet(EmptyQueueDisposable.INSTANCE);
            observer.onComplete();
        }
    }
}
