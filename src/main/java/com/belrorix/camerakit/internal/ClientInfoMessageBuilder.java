package com.belrorix.camerakit.internal;

/**
 * MessageBuilder fixed to ClientInfoMessage's default instance; it adds nothing else.
 */
public final class ClientInfoMessageBuilder extends MessageBuilder {
    public ClientInfoMessageBuilder() {
        super(ClientInfoMessage.getDefaultInstance());
    }
}
