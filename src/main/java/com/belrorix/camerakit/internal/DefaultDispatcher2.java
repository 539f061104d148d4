package com.belrorix.camerakit.internal;

public final class DefaultDispatcher2 extends SchedulerAdapter {
    public DefaultDispatcher2() {
        super(LensConfigMessage.getDefaultInstance());
    }
}
