/*
 * MessageBuilder started from the default instance of ConfigMessage.
 */
package com.belrorix.camerakit.internal;

public final class IoSchedulerProvider extends MessageBuilder {
    public IoSchedulerProvider() {
        super(ConfigMessage.getDefaultInstance());
    }
}
