/*
 * Immutable pair of a count and a millisecond timestamp; note that the constructor takes the count
 * first.
 */
package com.belrorix.camerakit.internal;

public final class TimestampCountPair {
    public final long timeMillis;
    public final int count;

    public TimestampCountPair(int count, long timeMillis) {
        this.timeMillis = timeMillis;
        this.count = count;
    }
}
