/*
 * Checked IOException subtype that carries only a message string, used for parse failures.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class ResponseParseException extends IOException {
    public ResponseParseException(String str) {
        super(str);
    }
}
