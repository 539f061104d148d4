package com.belrorix.camerakit.internal;

/** The common base of SafeSubscriber; each kind gives the members below. */
public abstract class SubscriberBase {
    public abstract void subscribeActual(EmitterCallbacks p0);
}
