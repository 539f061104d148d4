/*
 * Only passes ClientInfo2's default instance up to MessageBuilder.
 */
package com.belrorix.camerakit.internal;

/** Builds ClientInfo2 messages. */
public final class ClientInfo2Builder extends MessageBuilder {
    public ClientInfo2Builder() {
        super(ClientInfo2.getDefaultInstance());
    }
}
