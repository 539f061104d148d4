/*
 * Immutable pair of non-negative long bounds compared by value. Start and end are checked
 * separately, so start may exceed end, as in (Long.MAX_VALUE, 0).
 */
package com.belrorix.camerakit.internal;

public final class TimeRange {

    public static final TimeRange ZERO;

    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        if (start < 0L) {
            throw new IllegalArgumentException();
        }

        if (end < 0L) {
            throw new IllegalArgumentException();
        }

        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || TimeRange.class != obj.getClass()) {
            return false;
        }

        TimeRange timeRange = (TimeRange) obj;
        return this.start == timeRange.start
                && this.end == timeRange.end;
    }

    @Override
    public final int hashCode() {
        // Each long is narrowed to its low 32 bits; for example start 1 and end 2 give 31 + 2 =
        // 33.
        return (int) (this.start * 31) + (int) this.end;
    }

    static {
        ZERO = new TimeRange(0L, 0L);
        new TimeRange(Long.MAX_VALUE, Long.MAX_VALUE);
        new TimeRange(Long.MAX_VALUE, 0L);
        new TimeRange(0L, Long.MAX_VALUE);
    }
}
