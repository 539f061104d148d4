package com.belrorix.camerakit.internal;

/** What ValueSetter have in common. */
public interface TargetAction {
    void applyTo(ActionTarget p0);
}
