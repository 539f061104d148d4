/*
 * Adds no members of its own; its starting point is CameraKitLegalPromptEvent's default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds CameraKitLegalPromptEvent messages. */
public final class CameraKitLegalPromptEventBuilder extends MessageBuilder {
    public CameraKitLegalPromptEventBuilder() {
        super(CameraKitLegalPromptEvent.getDefaultInstance());
    }
}
