/*
 * Message builder seeded with EmptyMessage's default instance, adding nothing else.
 */
package com.belrorix.camerakit.internal;

public final class EmptyMessageBuilder extends MessageBuilder {
    public EmptyMessageBuilder() {
        super(EmptyMessage.getDefaultInstance());
    }
}
