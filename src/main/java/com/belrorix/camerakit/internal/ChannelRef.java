package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** A call's deadline: a point in time, a timeout after the moment it was made. */
public final class ChannelRef {
    public final long deadlineNanos;
    public volatile boolean expired;

    public ChannelRef(long timeoutNanos) {
        this.deadlineNanos = System.nanoTime() + timeoutNanos;
    }

    /** Time left until the deadline, negative once it has passed; marks it expired then. */
    public long timeRemaining(TimeUnit unit) {
        long remaining = deadlineNanos - System.nanoTime();
        if (!expired && remaining <= 0) {
            expired = true;
        }
        return unit.convert(remaining, TimeUnit.NANOSECONDS);
    }
}
