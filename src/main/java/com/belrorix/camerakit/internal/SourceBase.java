package com.belrorix.camerakit.internal;

/** The common base of ConcatenatingSource; each kind gives the members below. */
public abstract class SourceBase {
    public abstract void subscribe(EmitterCallbacks p0);
}
