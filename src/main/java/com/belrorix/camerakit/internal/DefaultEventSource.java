/*
 * Builder for CameraKitEvent messages, seeded with that message's default instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultEventSource extends MessageBuilder {

    public DefaultEventSource() {
        super(CameraKitEvent.getDefaultInstance());
    }
}
