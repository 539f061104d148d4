package com.belrorix.camerakit.internal;

/** The one lock held around the EGL calls that make, bind and release contexts and surfaces. */
public final class EglLock {
    public static final EglLock INSTANCE = new EglLock();

    private EglLock() {
    }
}
