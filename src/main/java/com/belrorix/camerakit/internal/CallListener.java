package com.belrorix.camerakit.internal;

/** The common base of DelegatingSubscriber; each kind gives the members below. */
public abstract class CallListener {
    public abstract void onError(Metadata p0);

    public abstract void onNext(Object p0);

    public abstract void onStart();

    public abstract void onSubscribe(PipelineStatus p0, Metadata p1);
}
