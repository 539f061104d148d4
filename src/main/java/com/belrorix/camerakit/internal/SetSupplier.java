package com.belrorix.camerakit.internal;

/** What LinkedHashSetProvider implements. */
public interface SetSupplier {
    Object get();
}
