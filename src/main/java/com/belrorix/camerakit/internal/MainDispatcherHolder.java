/*
 * Message builder seeded with the MainDispatcherMessage default instance.
 */
package com.belrorix.camerakit.internal;

public final class MainDispatcherHolder extends MessageBuilder {
    public MainDispatcherHolder() {
        super(MainDispatcherMessage.getDefaultInstance());
    }
}
