/*
 * Exposes an observable together with the disposable subscriber linked to it.
 */
package com.belrorix.camerakit.internal;

public interface ObservableProvider {
    Observable getObservable();

    Disposable getSubscriber();
}
