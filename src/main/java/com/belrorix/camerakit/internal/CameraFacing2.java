/*
 * Camera facing choices, with NONE alongside rear and front.
 */
package com.belrorix.camerakit.internal;

public enum CameraFacing2 {
    NONE,
    REAR,
    FRONT
}
