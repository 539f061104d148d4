/*
 * Both onNext and tryError swap in DISPOSED with getAndSet, so only the first signal reaches the
 * downstream. Afterwards they dispose the stored work's disposable, even if the downstream call
 * throws.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands one value or one error to a single-value subscriber. It holds the disposable of the work
 * it waits for; after the first signal, or once disposed, further signals are dropped (a late error
 * goes to ErrorReporter).
 */
public final class Emitter extends AtomicReference<Object> implements Disposable {
    public final SingleObserver downstream;

    public Emitter(SingleObserver downstream) {
        this.downstream = downstream;
    }

    public void onNext(Object value) {
        Object current = get();
        if (current != DisposableHelper.DISPOSED) {
            // The plain get skips the write once disposed. getAndSet picks a single winner among
            // racing signals and dispose.
            current = getAndSet(DisposableHelper.DISPOSED);
            if (current != DisposableHelper.DISPOSED) {
                try {
                    // A null value is turned into a NullPointerException and sent to onError
                    // instead of onNext.
                    if (value == null) {
                        downstream.onError(new NullPointerException("onSuccess called with a null value."));
                    } else {
                        downstream.onNext(value);
                    }
                } finally {
                    if (current instanceof Disposable) ((Disposable) current).dispose();
                }
            }
        }
    }

    public void onError(Throwable error) {
        // tryError returns false when a signal or a dispose came first; the error is then handed
        // to ErrorReporter rather than dropped.
        if (!tryError(error)) {
            ErrorReporter.report(error);
        }
    }

    public boolean tryError(Throwable error) {
        // A null error is replaced, so the downstream's onError always gets a Throwable.
        if (error == null) error = new NullPointerException("onError called with a null Throwable.");
        Object current = get();
        if (current != DisposableHelper.DISPOSED) {
            current = getAndSet(DisposableHelper.DISPOSED);
            if (current != DisposableHelper.DISPOSED) {
                try {
                    downstream.onError(error);
                } finally {
                    if (current instanceof Disposable) ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
