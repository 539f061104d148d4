package com.belrorix.camerakit.internal;

/** Receives the end of a stream that carries no items: the disposable first, then completion or an error. */
public interface CompletableObserver {
    void onSubscribe(Disposable disposable);

    void onComplete();

    void onError(Throwable error);
}
