/*
 * Message builder preset with a scheduler source that SchedulerSource creates at construction.
 */
package com.belrorix.camerakit.internal;

public final class DefaultScheduler2 extends MessageBuilder {
    public DefaultScheduler2() {
        super(SchedulerSource.create());
    }
}
