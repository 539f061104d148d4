/*
 * Lists the camera facing values FRONT, BACK and UNKNOWN, with no extra data.
 */
package com.belrorix.camerakit.internal;

public enum CameraFacing3 {
    FRONT,
    BACK,
    UNKNOWN
}
