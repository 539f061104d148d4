package com.belrorix.camerakit.internal;

/** Takes a value. */
public interface Consumer {
    void accept(Object value);
}
