/*
 * Message builder that starts from the default LensConfigMessage instance and adds nothing else.
 */
package com.belrorix.camerakit.internal;

public final class DefaultDispatcher2 extends MessageBuilder {
    public DefaultDispatcher2() {
        super(LensConfigMessage.getDefaultInstance());
    }
}
