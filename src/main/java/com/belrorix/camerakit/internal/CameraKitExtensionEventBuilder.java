package com.belrorix.camerakit.internal;

/** Builds CameraKitExtensionEvent messages. */
public final class CameraKitExtensionEventBuilder extends MessageBuilder {
    public CameraKitExtensionEventBuilder() {
        super(CameraKitExtensionEvent.getDefaultInstance());
    }
}
