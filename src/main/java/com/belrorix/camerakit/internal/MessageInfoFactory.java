package com.belrorix.camerakit.internal;

/**
 * Gives the {@link MessageInfo} of the message types it supports.
 */
public interface MessageInfoFactory {

    boolean isSupported(Class messageType);

    MessageInfo messageInfoFor(Class messageType);
}
