package com.belrorix.camerakit.internal;

/**
 * What may be done with a configuration key.
 */
public enum AccessMode {
    READ,
    WRITE
}
