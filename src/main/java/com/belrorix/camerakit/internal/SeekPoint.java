/*
 * Immutable pairing of a time with a position, compared by value, with ZERO shared for the origin.
 */
package com.belrorix.camerakit.internal;

public final class SeekPoint {

    public static final SeekPoint ZERO = new SeekPoint(0, 0);

    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SeekPoint other = (SeekPoint) obj;
        return this.timeUs == other.timeUs && this.position == other.position;
    }

    @Override
    public int hashCode() {
        // Both longs are cut to their low 32 bits, so timeUs 10 and position 3 give 313. Equal
        // points always hash alike, but timeUs 1 and 4294967297 collide.
        return ((int) timeUs * 31) + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }

}
