package com.belrorix.camerakit.internal;

/** What CallbackSubscriber have in common. */
public interface AtomicReference2 {
    void cancel();

    void dispose();

    boolean isDisposed();

    void onComplete();

    void onError(Throwable p0);

    void onNext(Object p0);

    void onSubscribe(AtomicReference2 p0);

    void request(long p0);
}
