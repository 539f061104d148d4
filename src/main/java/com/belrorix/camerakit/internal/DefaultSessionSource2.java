package com.belrorix.camerakit.internal;

/**
 * Builder for {@link AudioMetadata}.
 */
public final class DefaultSessionSource2 extends MessageBuilder {
    public DefaultSessionSource2() {
        // Starts from the message's default instance as its template.
        super(AudioMetadata.getDefaultInstance());
    }

}
