package com.belrorix.camerakit.internal;

/** The common base of ObservableStreamProvider; each kind gives the members below. */
public abstract class BaseStreamProvider {
    public abstract void attach(EmitterCallbacks p0);

    public abstract Observable observeFrames();
}
