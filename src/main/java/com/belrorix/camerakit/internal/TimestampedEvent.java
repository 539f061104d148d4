package com.belrorix.camerakit.internal;

/** The common base of TimedEvent; each kind gives the members below. */
public abstract class TimestampedEvent {
    public abstract TimeSource getClock();

    public abstract long getTimeMillis();
}
