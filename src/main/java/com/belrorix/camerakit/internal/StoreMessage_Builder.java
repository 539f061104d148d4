package com.belrorix.camerakit.internal;

/** Builds StoreMessage messages. */
public final class StoreMessage_Builder extends MessageBuilder {
    public StoreMessage_Builder() {
        super(StoreMessage.getDefaultInstance());
    }
}
