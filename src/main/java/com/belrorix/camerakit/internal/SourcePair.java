/*
 * Pairs two DisplaySink instances with a clock fixed to SystemClock2.INSTANCE, so every pair
 * shares the same system clock.
 */
package com.belrorix.camerakit.internal;

public final class SourcePair {
    public final DisplaySink first;
    public final DisplaySink second;
    public final SystemClock2 clock;

    public SourcePair(DisplaySink reconciledCheckpoint, DisplaySink reconciledCheckpoint2) {
        SystemClock2 clock2 = SystemClock2.INSTANCE;
        this.first = reconciledCheckpoint;
        this.second = reconciledCheckpoint2;
        this.clock = clock2;
    }
}
