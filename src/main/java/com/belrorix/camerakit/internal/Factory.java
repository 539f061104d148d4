package com.belrorix.camerakit.internal;

/** Makes a new object on each call. */
public interface Factory {
    Object create();
}
