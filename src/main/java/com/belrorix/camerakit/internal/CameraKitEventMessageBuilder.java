/*
 * Adds no members; the builder state starts from CameraKitEventMessage's shared default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds CameraKitEventMessage messages. */
public final class CameraKitEventMessageBuilder extends MessageBuilder {
    public CameraKitEventMessageBuilder() {
        super(CameraKitEventMessage.getDefaultInstance());
    }
}
