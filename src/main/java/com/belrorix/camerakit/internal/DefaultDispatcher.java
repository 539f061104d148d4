/*
 * Message builder started from the default CameraKitEventMessage2 instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultDispatcher extends MessageBuilder {

    public DefaultDispatcher() {
        super(CameraKitEventMessage2.getDefaultInstance());
    }
}
