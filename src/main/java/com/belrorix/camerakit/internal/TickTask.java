/*
 * Each run, unless disposed, emits the counter to the observer and then increments it, so runs
 * emit 0, 1, 2 and so on. The task's own reference holds the disposed marker.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class TickTask extends AtomicReference implements Disposable, Runnable {
    public long tick;

    public final Observer subscriber;

    public TickTask(Observer subscriber) {
        this.subscriber = subscriber;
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
        if (get() != DisposableHelper.DISPOSED) {
            subscriber.onNext((tick++));
        }
    }
}
