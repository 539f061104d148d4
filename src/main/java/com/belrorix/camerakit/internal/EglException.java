package com.belrorix.camerakit.internal;

/** A failure of an EGL or GL call, with what was called and the error it gave. */
public final class EglException extends Exception {
    public EglException(String message) {
        super(message);
    }
}
