package com.belrorix.camerakit.internal;

/** The common base of SingleEmissionSubscriber; each kind gives the members below. */
public abstract class DisposableSubscriberBase {
    public abstract void onComplete();

    public abstract void onError(Throwable p0);

    public abstract void onNext(Object p0);
}
