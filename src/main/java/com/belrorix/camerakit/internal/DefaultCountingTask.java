/*
 * Builder preset with NetworkConnectivity's default instance as its base message.
 */
package com.belrorix.camerakit.internal;

public final class DefaultCountingTask extends MessageBuilder {
    public DefaultCountingTask() {
        super(NetworkConnectivity.getDefaultInstance());
    }
}
