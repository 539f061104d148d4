package com.belrorix.camerakit.internal;

/**
 * Single-method interface that maps one long time value to another long.
 */
public interface TimeConverter {
    long convert(long value);
}
