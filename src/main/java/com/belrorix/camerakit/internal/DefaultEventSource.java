package com.belrorix.camerakit.internal;

public final class DefaultEventSource extends SchedulerAdapter {

    public DefaultEventSource() {
        super(SnapDefaults.get());
    }
}
