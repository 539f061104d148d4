/*
 * Max-count policy that holds a caller-chosen count, with equality, hashing and text form all
 * derived from that one int.
 */
package com.belrorix.camerakit.internal;

public final class CustomMaxCount extends MaxCountPolicy {
    public final int maxCount;

    public CustomMaxCount(int i) {
        super(i);
        this.maxCount = i;
    }

    @Override
    public final int getMaxCount() {
        return this.maxCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Since the class is final, only another CustomMaxCount with the same count is equal, even
        // if a different MaxCountPolicy reports the same count.
        if (!(obj instanceof CustomMaxCount)) {
            return false;
        }

        return this.maxCount == ((CustomMaxCount) obj).maxCount;
    }

    @Override
    public final int hashCode() {
        // Hashes only the count, matching equals, so two policies with the count 5 land in the
        // same hash bucket.
        return Integer.hashCode(this.maxCount);
    }

    @Override
    public final String toString() {
        return AppendUtils.appendAndClose(new StringBuilder("Custom(maxCount="), this.maxCount, ')');
    }
}
