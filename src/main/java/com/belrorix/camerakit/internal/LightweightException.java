/*
 * A RuntimeException that skips stack-trace capture, which makes it cheap to create and throw.
 */
package com.belrorix.camerakit.internal;

public final class LightweightException extends RuntimeException {
    public LightweightException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
