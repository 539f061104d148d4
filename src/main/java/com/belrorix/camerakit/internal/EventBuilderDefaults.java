/*
 * Message builder whose starting instance is the empty proto message's default instance.
 */
package com.belrorix.camerakit.internal;

public final class EventBuilderDefaults extends MessageBuilder {
    public EventBuilderDefaults() {
        super(EmptyProtoMessage.getDefaultInstance());
    }
}
