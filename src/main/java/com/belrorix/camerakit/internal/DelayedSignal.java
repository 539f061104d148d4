package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/** The signal of a single-value timer: when run, hands 0L to its subscriber unless disposed first. It holds the scheduled task. */
public final class DelayedSignal extends AtomicReference<Object> implements Disposable, Runnable {
    public final SingleObserver downstream;

    public DelayedSignal(SingleObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void run() {
        if (get() != DisposableHelper.DISPOSED) {
            downstream.onNext(0L);
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
