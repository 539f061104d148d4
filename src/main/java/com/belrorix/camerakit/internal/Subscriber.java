package com.belrorix.camerakit.internal;

/** Receives the events of a back-pressured stream: the subscription first, then items, then one terminal event. */
public interface Subscriber {
    void onSubscribe(Subscription subscription);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
