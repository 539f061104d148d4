/*
 * Observer callbacks plus dispose and isDisposed, so one object both receives a stream and cancels
 * it.
 */
package com.belrorix.camerakit.internal;

/** What SwitchingSubscriber have in common. */
public interface EventObserver {
    void dispose();

    boolean isDisposed();

    void onComplete();

    void onError(Throwable p0);

    void onNext(Object p0);

    void onSubscribe(Disposable p0);
}
