/*
 * Pairs two long arrays, kept by reference with no length or null checks.
 */
package com.belrorix.camerakit.internal;

public final class TimestampArrays {

    public final long[] first;
    public final long[] second;

    public TimestampArrays(long[] first, long[] second) {
        this.first = first;
        this.second = second;
    }
}
