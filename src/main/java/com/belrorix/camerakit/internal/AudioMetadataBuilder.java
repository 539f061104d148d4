/*
 * MessageBuilder that hands the AudioMetadata default instance to its superclass constructor.
 */
package com.belrorix.camerakit.internal;

/**
 * Builder for {@link AudioMetadata}.
 */
public final class AudioMetadataBuilder extends MessageBuilder {
    public AudioMetadataBuilder() {
        super(AudioMetadata.getDefaultInstance());
    }

}
