package com.belrorix.camerakit.internal;

/** The common base of AbstractTrackedItem; each kind gives the members below. */
public abstract class TrackedItemBase {
    public abstract String getName();

    public abstract int getPriority();

    public abstract ValidLensId getUri();
}
