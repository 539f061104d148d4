/*
 * A MessageBuilder seeded with the lens event message's default instance, adding nothing else.
 */
package com.belrorix.camerakit.internal;

/** Builds CameraKitLensEventMessage messages. */
public final class CameraKitEventBuilder extends MessageBuilder {
    public CameraKitEventBuilder() {
        super(CameraKitLensEventMessage.getDefaultInstance());
    }
}
