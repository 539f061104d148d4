package com.belrorix.camerakit.internal;

/** The common base of NullValueProvider; each kind gives the members below. */
public abstract class EmittingSource {
    public abstract void emitTo(EmitterCallbacks p0);

    public abstract Object get();
}
