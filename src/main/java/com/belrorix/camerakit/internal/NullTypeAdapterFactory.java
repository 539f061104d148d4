/*
 * MessageInfoFactory that supports no message type: isSupported is always false, and
 * messageInfoFor throws if it is called anyway.
 */
package com.belrorix.camerakit.internal;

public final class NullTypeAdapterFactory implements MessageInfoFactory {

    @Override
    public final MessageInfo messageInfoFor(Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class messageType) {
        return false;
    }
}
