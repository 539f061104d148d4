package com.belrorix.camerakit.internal;

/**
 * Builder for BenchmarkEvent messages, started from that message's default instance.
 */
public final class SchedulerWrapper extends MessageBuilder {
    public SchedulerWrapper() {
        super(BenchmarkEvent.getDefaultInstance());
    }
}
