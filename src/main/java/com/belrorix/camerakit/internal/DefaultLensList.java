package com.belrorix.camerakit.internal;

/** Builds ServiceEndpoint messages. */
public final class DefaultLensList extends MessageBuilder {
    public DefaultLensList() {
        super(ServiceEndpoint.getDefaultInstance());
    }
}
