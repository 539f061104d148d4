package com.belrorix.camerakit.internal;

/** The common base of DelegatingSource; each kind gives the members below. */
public abstract class EventSourceBase {
    public abstract StreamEventListener getDelegate();
}
