/*
 * Checked exception that carries a Format along with either an UnhandledFormatException cause or a
 * message.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.Format;

public final class ProcessingException extends Exception {
    /**
     * Set by both constructors to the format passed in; neither checks it for null.
     */
    public final Format detail;

    public ProcessingException(UnhandledFormatException unhandledFormatException, Format formatDescriptor) {
        super(unhandledFormatException);
        this.detail = formatDescriptor;
    }

    public ProcessingException(String str, Format formatDescriptor) {
        super(str);
        this.detail = formatDescriptor;
    }
}
