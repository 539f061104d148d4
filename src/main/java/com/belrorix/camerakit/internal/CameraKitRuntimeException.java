/*
 * Unchecked exception for camera kit failures, built from a message, a message with a
 * SecurityException cause, or another exception.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitRuntimeException extends WrappedRuntimeException {
    public CameraKitRuntimeException(String message) {
        super(message);
    }

    public CameraKitRuntimeException(String message, SecurityException cause) {
        super(message, cause);
    }

    public CameraKitRuntimeException(Exception cause) {
        super(cause);
    }
}
