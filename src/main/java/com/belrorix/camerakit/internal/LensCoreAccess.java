package com.belrorix.camerakit.internal;

/** What CameraKitLensCore have in common. */
public interface LensCoreAccess {
    Consumer3 createSession();
}
