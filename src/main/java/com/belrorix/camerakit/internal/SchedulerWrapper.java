package com.belrorix.camerakit.internal;

public final class SchedulerWrapper extends SchedulerAdapter {
    public SchedulerWrapper() {
        super(SchedulerSettings.getDefaultInstance());
    }
}
