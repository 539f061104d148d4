/*
 * Converts epoch milliseconds into a timestamp message of whole seconds plus nanoseconds.
 */
package com.belrorix.camerakit.internal;

public abstract class TimestampMessages {
    public static final TimestampMessage2 fromMillis(long j) {
        MessageBuilder builder = TimestampMessage2.newBuilder();
        builder.ensureMutable();
        // For 1,500 ms, seconds is 1 and nanos is 500,000,000.
        TimestampMessage2.setSeconds((TimestampMessage2) builder.instance, j / 1000);
        builder.ensureMutable();
        TimestampMessage2.setNanos((TimestampMessage2) builder.instance, (int) ((j % 1000) * 1000000));
        return (TimestampMessage2) builder.build();
    }
}
