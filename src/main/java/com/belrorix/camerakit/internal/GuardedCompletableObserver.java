/*
 * Joins several completable sources into one downstream. Each source's Disposable goes into the
 * shared sessionFactory, and the shared counter completes the downstream when it reaches zero. The
 * first error disposes all sources and is delivered; the AtomicBoolean flag sends later errors to
 * ErrorReporter.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Delivers only the first error to the downstream and completes it once all sources have completed.
 */
public final class GuardedCompletableObserver extends AtomicBoolean implements CompletableObserver, Disposable {
    public final CompletableObserver downstream;
    public final AtomicInteger remaining;
    public final SessionFactory sessionFactory;

    @Override
    public void dispose() {
        this.sessionFactory.dispose();
        // Setting the flag after disposal makes any later error go to ErrorReporter instead of
        // downstream.
        this.set(true);
    }

    @Override
    public boolean isDisposed() {
        return this.sessionFactory.disposed;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.sessionFactory.add(d);
    }

    @Override
    public void onError(Throwable e) {
        this.sessionFactory.dispose();
        if (this.compareAndSet(false, true)) {
            this.downstream.onError(e);
        } else {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onComplete() {
        // remaining must start at the number of sources; e.g. with 3, only the third completion
        // reaches downstream.
        if (this.remaining.decrementAndGet() == 0) {
            this.downstream.onComplete();
        }
    }

    public GuardedCompletableObserver(CompletableObserver downstream, SessionFactory sessionFactory, AtomicInteger remaining) {
        this.downstream = downstream;
        this.sessionFactory = sessionFactory;
        this.remaining = remaining;
    }
}
