package com.belrorix.camerakit.internal;

/** Supplies a value on each call. */
public interface Supplier {
    Object get();
}
