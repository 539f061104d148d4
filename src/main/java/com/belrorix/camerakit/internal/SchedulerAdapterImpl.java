/*
 * Message builder seeded with the default SessionMessage instance.
 */
package com.belrorix.camerakit.internal;

public final class SchedulerAdapterImpl extends MessageBuilder {
    public SchedulerAdapterImpl() {
        super(SessionMessage.getDefaultInstance());
    }
}
