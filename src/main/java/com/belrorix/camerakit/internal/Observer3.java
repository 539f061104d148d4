/*
 * Callback interface for a stream observer, with methods for a subscription, values, an error and
 * completion.
 */
package com.belrorix.camerakit.internal;

public interface Observer3 {

    void onComplete();

    void onNext(Object value);

    void onError(Throwable throwable);

    void onSubscribe(AtomicSubscription2 subscription);
}
