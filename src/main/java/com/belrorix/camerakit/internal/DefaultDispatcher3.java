/*
 * Builder whose constructor seeds MessageBuilder with the shared default DispatcherMessage.
 */
package com.belrorix.camerakit.internal;

public final class DefaultDispatcher3 extends MessageBuilder {
    public DefaultDispatcher3() {
        super(DispatcherMessage.getDefaultInstance());
    }
}
