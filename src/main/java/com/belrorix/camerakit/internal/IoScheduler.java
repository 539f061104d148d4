package com.belrorix.camerakit.internal;

/**
 * Holds no state of its own; all behaviour comes from MessageBuilder.
 */
public final class IoScheduler extends MessageBuilder {
    public IoScheduler() {
        super(IoSchedulerConfig.defaultInstance());
    }
}
