package com.belrorix.camerakit.internal;

/** Takes a value. */
public interface Consumer extends Consumer3 {
    void accept(Object value);
}
