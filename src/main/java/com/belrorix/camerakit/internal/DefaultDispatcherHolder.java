/*
 * Message builder seeded with the DefaultDispatcherMessage default instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultDispatcherHolder extends MessageBuilder {
    public DefaultDispatcherHolder() {
        super(DefaultDispatcherMessage.getDefaultInstance());
    }
}
