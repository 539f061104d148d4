/*
 * Two constants, GLES20 and GLES30, naming the OpenGL ES versions told apart.
 */
package com.belrorix.camerakit.internal;

public enum GlesVersion {
    GLES20,
    GLES30;

    GlesVersion() {
    }
}
