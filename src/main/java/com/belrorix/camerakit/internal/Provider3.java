package com.belrorix.camerakit.internal;

/** Provides an instance of a dependency on each call. */
public interface Provider3 {
    Object get();
}
