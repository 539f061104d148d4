package com.belrorix.camerakit.internal;

/** A callback invoked with one value. */
public interface Callback {
    Object invoke(Object value);
}
