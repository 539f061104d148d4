/*
 * Declares what a callback subscriber handles: subscription, items, error and completion, plus
 * request, cancel and disposal.
 */
package com.belrorix.camerakit.internal;

/** What CallbackSubscriber have in common. */
public interface CallbackSubscription {
    void cancel();

    void dispose();

    boolean isDisposed();

    void onComplete();

    void onError(Throwable p0);

    void onNext(Object p0);

    void onSubscribe(CallbackSubscription p0);

    void request(long p0);
}
