package com.belrorix.camerakit.internal;

public final class DispatcherWrapper extends SchedulerAdapter {
    public DispatcherWrapper() {
        super(DispatcherSettings.getDefaultInstance());
    }
}
