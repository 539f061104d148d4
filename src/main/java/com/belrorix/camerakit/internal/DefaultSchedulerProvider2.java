/*
 * MessageBuilder started from the default instance of UserProfile2.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSchedulerProvider2 extends MessageBuilder {
    public DefaultSchedulerProvider2() {
        super(UserProfile2.getDefaultInstance());
    }
}
