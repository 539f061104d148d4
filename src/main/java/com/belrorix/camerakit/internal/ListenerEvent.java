package com.belrorix.camerakit.internal;

/** What FlagBinder have in common. */
public interface ListenerEvent {
    void invoke(ActionTarget p0);
}
