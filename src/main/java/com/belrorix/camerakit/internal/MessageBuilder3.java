package com.belrorix.camerakit.internal;

/** Builds CofTriggerMetadata messages. */
public final class MessageBuilder3 extends MessageBuilder {
    public MessageBuilder3() {
        super(CofTriggerMetadata.getDefaultInstance());
    }
}
