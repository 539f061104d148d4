/*
 * Supplies the current time in milliseconds as a long.
 */
package com.belrorix.camerakit.internal;

public interface TimeProvider {
    long getTimeMillis();
}
