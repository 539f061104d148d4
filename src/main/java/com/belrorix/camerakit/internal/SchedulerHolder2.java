package com.belrorix.camerakit.internal;

public final class SchedulerHolder2 extends MessageBuilder {
    public SchedulerHolder2() {
        super(SchedulerMessage.getDefaultInstance());
    }
}
