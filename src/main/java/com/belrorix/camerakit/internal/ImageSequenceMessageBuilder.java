/*
 * Builder for ImageSequenceMessage, started from that message type's default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds ImageSequenceMessage messages. */
public final class ImageSequenceMessageBuilder extends MessageBuilder {
    public ImageSequenceMessageBuilder() {
        super(ImageSequenceMessage.getDefaultInstance());
    }
}
