package com.belrorix.camerakit.internal;

/**
 * Builder for {@link BoundingRectMessage}.
 */
public final class DefaultLensSource extends MessageBuilder {
    public DefaultLensSource() {
        // Starts from the message's default instance as its template.
        super(BoundingRectMessage.getDefaultInstance());
    }
}
