package com.belrorix.camerakit.internal;

/** The common base of FrameDeadlineCallback; each kind gives the members below. */
public abstract class FrameTickCallback {
    public abstract void onFrame(long p0);
}
