/*
 * Event that reports a fixed millisecond timestamp and the Buffer2 it was given as its clock; both
 * are set once at construction.
 */
package com.belrorix.camerakit.internal;

public final class TimedEvent extends TimestampedEvent {
    public final long timestamp;
    public final Buffer2 clock;

    public TimedEvent(long timestamp, Buffer2 clock) {
        super();
        this.timestamp = timestamp;
        this.clock = clock;
    }

    @Override
    public final long getTimeMillis() {
        return this.timestamp;
    }

    @Override
    public final TimeSource getClock() {
        return this.clock;
    }
}
