/*
 * Lets callers ask a stream for its duration and seekability and convert positions to times.
 */
package com.belrorix.camerakit.internal;

/** What SeekableStream have in common. */
public interface PositionSeeker {
    long getDurationUs();

    long getFirstSeekPosition();

    ObjectPair getSeekPoints(long p0);

    long getTimeUsAtPosition(long p0);

    boolean isSeekable();
}
