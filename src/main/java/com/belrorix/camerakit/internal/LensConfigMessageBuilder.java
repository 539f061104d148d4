/*
 * Builder for LensConfigMessage, started from that message type's default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds LensConfigMessage messages. */
public final class LensConfigMessageBuilder extends MessageBuilder {
    public LensConfigMessageBuilder() {
        super(LensConfigMessage.getDefaultInstance());
    }
}
