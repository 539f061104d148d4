package com.belrorix.camerakit.internal;

/** Parses messages into new instances made from the default instance. */
public final class LazyMessageParser implements MessageParser {
    public final GeneratedMessage defaultInstance;

    public LazyMessageParser(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public Object parseFrom(byte[] bytes) throws IoFailureException {
        return GeneratedMessage.parseMessage(defaultInstance, bytes);
    }
}
