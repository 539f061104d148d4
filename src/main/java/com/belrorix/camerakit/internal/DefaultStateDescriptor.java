/*
 * Message builder that starts from the StateMessage default instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultStateDescriptor extends MessageBuilder {
    public DefaultStateDescriptor() {
        super(StateMessage.defaultInstance());
    }
}
