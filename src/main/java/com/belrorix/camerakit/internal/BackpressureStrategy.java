/*
 * Five constants, MISSING, ERROR, BUFFER, DROP and LATEST, with no fields or behaviour.
 */
package com.belrorix.camerakit.internal;

public enum BackpressureStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
