package com.belrorix.camerakit.internal;

/**
 * Holds no state of its own; all behaviour comes from SchedulerAdapter.
 */
public final class IoScheduler extends SchedulerAdapter {
    public IoScheduler() {
        super(IoSchedulerConfig.defaultInstance());
    }
}
