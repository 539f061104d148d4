/*
 * Singleton camera context type built with "LIVE_CAMERA", whose toString prints LiveCamera.
 */
package com.belrorix.camerakit.internal;

public final class LiveCameraType extends CameraContextType {
    public static final LiveCameraType INSTANCE = new LiveCameraType();

    public LiveCameraType() {
        super("LIVE_CAMERA");
    }

    @Override
    public final String toString() {
        return "LiveCamera";
    }
}
