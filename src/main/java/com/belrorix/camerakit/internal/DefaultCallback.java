/*
 * MessageBuilder that starts from the default instance of DefaultProtoMessage.
 */
package com.belrorix.camerakit.internal;

public final class DefaultCallback extends MessageBuilder {

    public DefaultCallback() {
        super(DefaultProtoMessage.getDefaultInstance());
    }
}
