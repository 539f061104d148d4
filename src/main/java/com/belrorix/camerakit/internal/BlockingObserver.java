/*
 * Hands one result from the delivering thread to a waiting caller through a one-count latch.
 * onNext or onError stores its outcome in a volatile field and releases the latch, and blockingGet
 * waits on it.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.CountDownLatch;

/** Waits for a single value: blockingGet blocks until it is delivered, and rethrows an error. */
public final class BlockingObserver implements SingleObserver {
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile Object value;
    public volatile Throwable error;

    @Override
    public final void onSubscribe(Disposable subscription) {
    }

    @Override
    public final void onNext(Object next) {
        value = next;
        latch.countDown();
    }

    @Override
    public final void onError(Throwable throwable) {
        error = throwable;
        latch.countDown();
    }

    public final Object blockingGet() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        Throwable failure = error;
        if (failure != null) {
            // Runtime exceptions are rethrown as they are; checked ones are wrapped in
            // RuntimeException.
            if (failure instanceof RuntimeException) {
                throw (RuntimeException) failure;
            }
            throw new RuntimeException(failure);
        }
        return value;
    }
}
