package com.belrorix.camerakit.internal;

/** The common base of ObserverBridge; each kind gives the members below. */
public abstract class ObservableBase {
    public abstract void subscribeActual(EmitterCallbacks p0);
}
