package com.belrorix.camerakit.internal;

/** Receives the events of an Observable: the disposable first, then items, then one terminal event. */
public interface Observer {
    void onSubscribe(Disposable disposable);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
