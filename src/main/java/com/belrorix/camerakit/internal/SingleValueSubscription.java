/*
 * Subscription that, when run, emits one 0L and then completes if a valid request has arrived, or
 * otherwise errors with CameraKitException. Its AtomicReference holds the disposal state: cancel
 * disposes it, which makes run do nothing, and run replaces it with an empty disposable before
 * signalling.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleValueSubscription extends AtomicReference implements Subscription, Runnable {
    public volatile boolean hasRequest;
    public final Subscriber downstream;

    public SingleValueSubscription(Subscriber subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public final void request(long count) {
        // Any valid count, even 1, only sets the flag; the amount is not tracked because just one
        // value is ever sent.
        if (SubscriptionHelper.isValidRequest(count)) {
            hasRequest = true;
        }
    }

    @Override
    public final void cancel() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void run() {
        // After cancel the reference is DISPOSED, so nothing is delivered.
        if (get() != DisposableHelper.DISPOSED) {
            if (hasRequest) {
                downstream.onNext(Long.valueOf(0L));
                lazySet(EmptyQueueDisposable.INSTANCE);
                downstream.onComplete();
            } else {
                lazySet(EmptyQueueDisposable.INSTANCE);
                downstream.onError(new CameraKitException("Can't deliver value due to lack of requests"));
            }
        }
    }
}
