package com.belrorix.camerakit.internal;

/** The common supertype of Trigger. */
public abstract class TriggerBase {
    public abstract AbstractMarker2 getInterfaceControl();

    public abstract ValidLensId getLensId();
}
