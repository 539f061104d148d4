package com.belrorix.camerakit.internal;

/** Builds LensMessage messages. */
public final class LensMessageBuilder extends MessageBuilder {
    public LensMessageBuilder() {
        super(LensMessage.getDefaultInstance());
    }
}
