/*
 * Forwards every signal from upstream straight to a downstream SingleObserver and runs a cancel
 * IoAction when disposed. The action is stored as this AtomicReference's value and taken out with
 * getAndSet(null). Only the first dispose() call therefore runs it and disposes upstream.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableObserver extends AtomicReference implements SingleObserver, Disposable {

    public final SingleObserver downstream;

    public Disposable upstream;

    public CancellableObserver(SingleObserver downstream, IoAction onCancel) {
        this.downstream = downstream;
        lazySet(onCancel);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only when validate accepts d is it stored and this object handed downstream as the
        // Disposable.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        // An error from the cancel action is reported, or rethrown if fatal, and does not stop
        // upstream from being disposed afterwards.
        IoAction c = (IoAction) getAndSet(null);
        if (c != null) {
            try {
                c.run();
            } catch (Throwable ex) {
                ErrorReporter.throwIfFatal(ex);
                ErrorReporter.report(ex);
            }

            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        // Reflects upstream's state, not whether the cancel action has run.
        return upstream.isDisposed();
    }
}
