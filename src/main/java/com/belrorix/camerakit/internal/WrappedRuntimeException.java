/*
 * Unchecked exception that can be built from a message, a message with a cause, or a cause alone.
 */
package com.belrorix.camerakit.internal;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String str) {
        super(str);
    }

    public WrappedRuntimeException(String str, Exception exc) {
        super(str, exc);
    }

    public WrappedRuntimeException(Exception exc) {
        super(exc);
    }
}
