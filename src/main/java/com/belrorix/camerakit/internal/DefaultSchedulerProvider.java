/*
 * Creates a MessageBuilder whose starting message is the shared default SchedulerSettings
 * instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSchedulerProvider extends MessageBuilder {
    public DefaultSchedulerProvider() {
        super(SchedulerSettings.getDefaultInstance());
    }
}
