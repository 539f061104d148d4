package com.belrorix.camerakit.internal;

/**
 * Unchecked exception that carries only a message.
 */
public final class LensFailureException extends RuntimeException {
    public LensFailureException(String str) {
        super(str);
    }
}
