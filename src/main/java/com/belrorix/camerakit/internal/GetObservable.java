package com.belrorix.camerakit.internal;

/** What StateConnectable have in common. */
public interface GetObservable {
    Observable getObservable();

    Disposable getSubscriber();
}
