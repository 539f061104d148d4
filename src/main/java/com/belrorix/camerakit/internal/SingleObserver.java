/*
 * Callback interface that receives a subscription handle, values through onNext, and errors.
 */
package com.belrorix.camerakit.internal;

public interface SingleObserver {

    void onError(Throwable error);

    void onSubscribe(Disposable subscription);

    void onNext(Object next);
}
