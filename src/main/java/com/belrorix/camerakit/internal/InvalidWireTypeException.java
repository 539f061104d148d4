/*
 * Signals a message tag whose wire type is invalid, with a fixed message.
 */
package com.belrorix.camerakit.internal;

public final class InvalidWireTypeException extends IoFailureException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
