package com.belrorix.camerakit.internal;

/** The common supertype of Trigger. */
public abstract class TriggerBase {
    public abstract InterfaceControl getInterfaceControl();

    public abstract ValidLensId getLensId();
}
