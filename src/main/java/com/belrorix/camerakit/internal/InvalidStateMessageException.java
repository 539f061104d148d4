/*
 * Exception carrying a message string, passed straight to InvalidStateException2.
 */
package com.belrorix.camerakit.internal;

public final class InvalidStateMessageException extends InvalidStateException2 {
    public InvalidStateMessageException(String str) {
        super(str);
    }
}
