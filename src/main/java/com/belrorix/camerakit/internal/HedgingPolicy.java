/*
 * Value object holding a hedging configuration: the attempt count, a delay in nanoseconds and the
 * non-fatal status codes as an ImmutableSet2. Equality, hash code and string form all derive from
 * exactly these three fields, so policies built from equal inputs compare equal and hash alike.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.Objects;

import com.google.common.base.MoreObjects;

import java.util.Arrays;
import java.util.Set;

public final class HedgingPolicy {
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    public final ImmutableSet2 nonFatalStatusCodes;

    public HedgingPolicy(int maxAttempts, long hedgingDelayNanos, Set nonFatalStatusCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        this.nonFatalStatusCodes = ImmutableSet2.copyOf(nonFatalStatusCodes);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (HedgingPolicy.class != other.getClass()) {
            return false;
        } else {
            HedgingPolicy policy = (HedgingPolicy) other;
            if (this.maxAttempts == policy.maxAttempts && this.hedgingDelayNanos == policy.hedgingDelayNanos && Objects.equal(this.nonFatalStatusCodes, policy.nonFatalStatusCodes)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The int and long are boxed into an array and hashed with the set, covering the same
        // three fields that equals compares.
        return Arrays.hashCode(new Object[]{this.maxAttempts, this.hedgingDelayNanos, this.nonFatalStatusCodes});
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(HedgingPolicy.class.getSimpleName());
        // Example: 3 attempts and a delay of 500 produce text beginning
        // HedgingPolicy{maxAttempts=3, hedgingDelayNanos=500, followed by the status codes.
        helper.add("maxAttempts", String.valueOf(this.maxAttempts));
        helper.add("hedgingDelayNanos", String.valueOf(this.hedgingDelayNanos));
        helper.add("nonFatalStatusCodes", this.nonFatalStatusCodes);
        return helper.toString();
    }
}
