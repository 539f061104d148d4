/*
 * A MessageBuilder whose constructor passes it a scheduler from SchedulerFactory.create().
 */
package com.belrorix.camerakit.internal;

public final class DefaultSchedulerWrapper extends MessageBuilder {

    public DefaultSchedulerWrapper() {
        super(SchedulerFactory.create());
    }
}
