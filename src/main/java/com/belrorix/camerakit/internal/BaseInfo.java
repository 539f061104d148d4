package com.belrorix.camerakit.internal;

/** A diagnostics record (camera kit, device, storage), stamped with the time it was taken. */
public abstract class BaseInfo {
    public abstract long getTimestamp();
}
