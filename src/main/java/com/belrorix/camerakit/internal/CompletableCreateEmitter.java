package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The emitter of a created completable: holds the resource to dispose and signals the observer at
 * most once; after the first signal, or once disposed, further signals are dropped (a late error goes
 * to the error reporter).
 */
public final class CompletableCreateEmitter extends AtomicReference implements Disposable {
    public final CompletableObserver downstream;

    public CompletableCreateEmitter(CompletableObserver downstream) {
        this.downstream = downstream;
    }

    public void complete() {
        Object current = get();
        if (current != DisposableHelper.DISPOSED) {
            Object previous = getAndSet(DisposableHelper.DISPOSED);
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    downstream.onComplete();
                } finally {
                    if (previous instanceof Disposable) {
                        ((Disposable) previous).dispose();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
