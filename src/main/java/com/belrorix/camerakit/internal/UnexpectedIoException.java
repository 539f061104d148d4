/*
 * IOException wrapping any throwable, with a message built from its simple class name and message,
 * for example "Unexpected IllegalStateException: boom".
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class UnexpectedIoException extends IOException {
    public UnexpectedIoException(Throwable th) {
        super("Unexpected " + th.getClass().getSimpleName() + ": " + th.getMessage(), th);
    }
}
