/*
 * IllegalStateException subtype that carries only a message, with no cause.
 */
package com.belrorix.camerakit.internal;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String str) {
        super(str);
    }
}
