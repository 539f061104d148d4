package com.belrorix.camerakit.internal;

/** Builds DataMessage messages. */
public final class DataMessageBuilder extends MessageBuilder {
    public DataMessageBuilder() {
        super(DataMessage.getDefaultInstance());
    }
}
