/*
 * Mutable holder for one millisecond value, with no synchronization.
 */
package com.belrorix.camerakit.internal;

public final class TimeBox {
    public long lastSeenMillis;
}
