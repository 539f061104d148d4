/*
 * Inner observer for one completable in a MergeSubscriber's merge, holding its own Disposable in
 * the AtomicReference set once on subscribe. Each completion removes it from the owner's
 * disposables and decrements the owner's counter; reaching zero ends the downstream, otherwise one
 * more upstream item is requested. An error cancels upstream, disposes every sibling and records
 * the throwable before ending downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CountingSubscriber2 extends AtomicReference implements CompletableObserver, Disposable {
    public final MergeSubscriber owner;

    public CountingSubscriber2(MergeSubscriber mergeSubscriber) {
        super();
        this.owner = mergeSubscriber;
    }

    @Override
    public final void onError(Throwable throwable) {
        MergeSubscriber mergeSubscriber = this.owner;
        mergeSubscriber.disposables.delete(this);
        mergeSubscriber.upstream.cancel();
        mergeSubscriber.disposables.dispose();
        TerminationState errors = mergeSubscriber.errors;
        if (errors.tryAddThrowableOrReport(throwable)) {
            // Zeroing the counter lets only one caller see a positive value, so downstream is
            // ended once; later completions decrement below zero and never reach zero again.
            int remaining = mergeSubscriber.getAndSet(0);
            if (remaining > 0) {
                errors.tryTerminateConsumer(mergeSubscriber.downstream);
            }
        }
    }

    @Override
    public final void onComplete() {
        MergeSubscriber parent = this.owner;
        parent.disposables.delete(this);
        int remaining = parent.decrementAndGet();
        if (remaining == 0) {
            TerminationState errors = parent.errors;
            errors.tryTerminateConsumer(parent.downstream);
        } else {
            int prefetch = parent.prefetch;
            // A prefetch of Integer.MAX_VALUE skips the one-item replenishing request.
            if (prefetch != 2147483647) {
                parent.upstream.request(1L);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(((AtomicReference) this));
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(((Disposable) this.get()));
    }
}
