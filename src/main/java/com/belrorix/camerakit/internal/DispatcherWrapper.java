/*
 * Builder for DispatcherSettings messages, started from that message's default instance.
 */
package com.belrorix.camerakit.internal;

public final class DispatcherWrapper extends MessageBuilder {
    public DispatcherWrapper() {
        super(DispatcherSettings.getDefaultInstance());
    }
}
