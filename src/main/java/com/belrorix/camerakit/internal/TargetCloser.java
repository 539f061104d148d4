package com.belrorix.camerakit.internal;

/** What ResourceReleaseHandler have in common. */
public interface TargetCloser {
    void close(ActionTarget p0);
}
