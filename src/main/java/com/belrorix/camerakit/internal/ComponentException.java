/*
 * Unchecked exception that carries a message, optionally wrapping the IllegalArgumentException
 * that caused it.
 */
package com.belrorix.camerakit.internal;

public final class ComponentException extends RuntimeException {

    public ComponentException (final String detailMessage) {
        super(detailMessage);
    }

    public ComponentException (final String message, final IllegalArgumentException cause) {
        super(message, cause);
    }
}
