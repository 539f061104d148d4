/*
 * Value wrapper around one possibly-null Subscription2. Its equals and hashCode follow the
 * payload.
 */
package com.belrorix.camerakit.internal;

public final class SinglePayload {
    public final Subscription2 payload;

    public SinglePayload(Subscription2 payload) {
        this.payload = payload;
    }

    public final boolean equals(Object other) {
        // Only another SinglePayload can be equal, and its payload is compared through
        // Preconditions2.areEqual.
        return (other instanceof SinglePayload) && Preconditions2.areEqual(this.payload, ((SinglePayload) other).payload);
    }

    public final int hashCode() {
        Subscription2 payload = this.payload;
        // A null payload hashes to 0, so any two wrappers holding null get the same hash.
        if (payload == null) {
            return 0;
        }
        return payload.hashCode();
    }

    public final String toString() {
        return "SinglePayload(payload=" + this.payload + ")";
    }
}
