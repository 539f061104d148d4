package com.belrorix.camerakit.internal;

/**
 * MessageBuilder fixed to Preconditions3's default instance; it adds nothing else.
 */
public final class DefaultSchedulerProvider3 extends MessageBuilder {
    public DefaultSchedulerProvider3() {
        super(ClientInfoMessage.getDefaultInstance());
    }
}
