package com.belrorix.camerakit.internal;

public final class DefaultSchedulerWrapper extends SchedulerAdapter {

    public DefaultSchedulerWrapper() {
        super(SchedulerFactory.create());
    }
}
