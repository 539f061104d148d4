/*
 * Completable observer that finishes its parent once and routes late errors to ErrorReporter.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Terminates the parent once, on the first completion or error of this observer.
 */
public final class ResultObserver2 extends AtomicReference<Disposable> implements CompletableObserver {
    public final UntilMainObserver parent;

    public ResultObserver2(UntilMainObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable sub) {
        // setOnce keeps the first upstream disposable; a second one is not stored.
        DisposableHelper.setOnce(this, sub);
    }

    @Override
    public void onSuccess() {
        UntilMainObserver p = parent;
        // The parent's once flag is shared with other signal sources; only the first to flip it
        // disposes the parent and signals downstream, so a later success is dropped.
        if (p.once.compareAndSet(false, true)) {
            DisposableHelper.dispose(p);
            p.downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        UntilMainObserver p = parent;
        if (p.once.compareAndSet(false, true)) {
            DisposableHelper.dispose(p);
            p.downstream.onError(e);
        } else {
            ErrorReporter.report(e);
        }
    }
}
