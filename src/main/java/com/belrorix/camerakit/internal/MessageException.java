/*
 * A ParserException built from a message alone, without a cause, and not marked as malformed
 * content.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.ParserException;

public final class MessageException extends ParserException {

    public MessageException(String message) {
        super(message, null, false, 1);
    }
}
