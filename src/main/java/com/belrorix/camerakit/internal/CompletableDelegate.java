/*
 * Wraps a CompletableObserver so that, while subscribed, a cleanup disposable is registered in a
 * shared SessionFactory and removed again on completion or error. Each call passes through to the
 * delegate after that bookkeeping, and done lets onComplete reach the delegate only once.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletableDelegate implements CompletableObserver {
    public final CompletableObserver delegate;
    public final SessionFactory sessions;
    public final ActionDisposable cleanup;
    public final AtomicBoolean done;

    @Override
    public final void onComplete() {
        this.sessions.remove(this.cleanup);
        // Only the first onComplete wins this compareAndSet; later calls still remove cleanup but
        // send no signal.
        if (this.done.compareAndSet(false, true)) {
            delegate.onComplete();
        }
    }
    @Override
    public final void onError(Throwable th) {
        Preconditions2.checkParameterNotNull(th, "");
        this.sessions.remove(this.cleanup);
        delegate.onError(th);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Preconditions2.checkParameterNotNull(disposable, "");
        this.sessions.add(this.cleanup);
        delegate.onSubscribe(disposable);
    }

    public CompletableDelegate(CompletableObserver delegate, SessionFactory b) {
        Preconditions2.checkParameterNotNull(delegate, "delegate");
        this.delegate = delegate;
        this.sessions = b;
        this.cleanup = Disposable.fromRunnable(new CompletableDelegateCleanup(this));
        this.done = new AtomicBoolean(false);
    }
}
