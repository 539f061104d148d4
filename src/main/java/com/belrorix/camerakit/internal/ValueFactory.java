package com.belrorix.camerakit.internal;

/** Makes a value on each call (a function of no arguments). */
public interface ValueFactory {
    Object create();
}
