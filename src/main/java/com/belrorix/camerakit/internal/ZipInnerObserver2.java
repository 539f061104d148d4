/*
 * Inner observer for one source of a zip. It stores its source's value at its index in the
 * coordinator's result array, and the coordinator, used as an atomic counter, tracks how many
 * sources are still pending. The source whose value brings the count to zero applies the combiner
 * to the array and emits the result downstream. An error or completion while the count is positive
 * sets it to zero, calls cancelChildrenFrom with this index, and ends the downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ZipInnerObserver2 extends AtomicReference implements ResultObserver {
    public final ZipCoordinator2 parent;
    public final int index;

    public ZipInnerObserver2(ZipCoordinator2 zipCoordinator, int i) {
        this.parent = zipCoordinator;
        this.index = i;
    }

    @Override
    public final void onSubscribe(final ResourceHandle handle) {
        // Keeps the upstream handle in this reference, which can be set only once.
        HandleReferences.setOnce(this, handle);
    }

    @Override
    public final void onNext(final Object o) {
        ZipCoordinator2 zipCoordinator = this.parent;
        final Object[] results = zipCoordinator.results;
        final ResultObserver parent = zipCoordinator.parent;
        if (results != null) {
            results[this.index] = o;
        }
        // Only the last source to emit combines the results
        if (zipCoordinator.decrementAndGet() != 0) {
            return;
        }
        Object apply;
        try {
            apply = zipCoordinator.scheduler.apply(results);
        }
        catch (Throwable t) {
            ErrorReporter.report(t);
            // The results array is cleared whether combining fails or succeeds, so any onNext call
            // after this skips storing its value.
            zipCoordinator.results = null;
            parent.onError(t);
            return;
        }
        zipCoordinator.results = null;
        parent.onNext(apply);
    }

    @Override
    public final void onError(final Throwable t) {
        ZipCoordinator2 zipCoordinator = this.parent;
        if (zipCoordinator.getAndSet(0) > 0) {
            zipCoordinator.cancelChildrenFrom(this.index);
            zipCoordinator.results = null;
            zipCoordinator.parent.onError(t);
            return;
        }
        // A count that is already zero means the zip has ended, so the error goes to the global
        // reporter instead of downstream.
        ErrorReporter.report(t);
    }

    @Override
    public final void onComplete() {
        final ZipCoordinator2 parent = this.parent;
        if (parent.getAndSet(0) > 0) {
            parent.cancelChildrenFrom(this.index);
            parent.results = null;
            parent.parent.onComplete();
        }
    }
}
