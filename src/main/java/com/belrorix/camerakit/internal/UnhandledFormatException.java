package com.belrorix.camerakit.internal;

public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(final StreamFormat format) {
        super("Unhandled format: " + format);
    }
}
