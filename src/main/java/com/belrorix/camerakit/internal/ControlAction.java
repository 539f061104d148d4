package com.belrorix.camerakit.internal;

/** The common supertype of ShowHint. */
public abstract class ControlAction {
    public abstract ValidLensId getFilterId();
}
