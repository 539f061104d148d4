package com.belrorix.camerakit.internal;

/** A function of one argument. */
public interface Function12 {
    Object invoke(Object value);
}
