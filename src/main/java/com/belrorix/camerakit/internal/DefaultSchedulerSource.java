/*
 * MessageBuilder preset with ComponentDefaults.defaultInstance() and no further setup.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSchedulerSource extends MessageBuilder {
    public DefaultSchedulerSource() {
        super(ComponentDefaults.defaultInstance());
    }
}
