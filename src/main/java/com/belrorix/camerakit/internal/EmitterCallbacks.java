/*
 * Declares the four observer callbacks: subscription, item, error and completion.
 */
package com.belrorix.camerakit.internal;

public interface EmitterCallbacks {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable v);

    void onNext(Object obj);
}
