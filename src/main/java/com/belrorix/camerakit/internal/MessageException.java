package com.belrorix.camerakit.internal;

/**
 * Carries only a message; no cause is attached.
 */
public final class MessageException extends BaseException {

    public MessageException(String message) {
        super(message, null, false, 1);
    }
}
