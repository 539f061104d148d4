/*
 * Closed int range with step 1 in which all empty ranges count as equal.
 */
package com.belrorix.camerakit.internal;

public final class IntRangeImpl extends IntProgression {
    /**
     * Start 1 and end 0 make this range empty, because first > last.
     */
    public static final IntRangeImpl EMPTY = new IntRangeImpl(1, 0);

    public IntRangeImpl(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRangeImpl) {
            // Two empty ranges are equal whatever their bounds, e.g. 5..2 equals 1..0. In every
            // other case first and last must match.
            if (!isEmpty() || !((IntRangeImpl) obj).isEmpty()) {
                IntRangeImpl other = (IntRangeImpl) obj;
                if (!(this.first == other.first && this.last == other.last)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1 to agree with equals. A non-empty range such as 2..3
            // hashes to 2 * 31 + 3 = 65.
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
