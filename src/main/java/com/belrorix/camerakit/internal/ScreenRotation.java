/*
 * Four screen rotations, from NORMAL through ROTATED_270.
 */
package com.belrorix.camerakit.internal;

public enum ScreenRotation {
    NORMAL,
    ROTATED_90,
    ROTATED_180,
    ROTATED_270
}
