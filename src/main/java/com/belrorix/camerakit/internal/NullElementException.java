package com.belrorix.camerakit.internal;

/** A list that must hold no null holds one. */
public final class NullElementException extends IllegalArgumentException {
    public NullElementException() {
        super("null element found");
    }
}
