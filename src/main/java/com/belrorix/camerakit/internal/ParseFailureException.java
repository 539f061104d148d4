/*
 * Unchecked exception for parse failures. It can be built from a message with a ParseException
 * cause, from a message alone, or by wrapping another exception.
 */
package com.belrorix.camerakit.internal;

import java.text.ParseException;

public final class ParseFailureException extends WrappedRuntimeException {
    public ParseFailureException(String str, ParseException parseException) {
        super(str, parseException);
    }

    public ParseFailureException(String str) {
        super(str);
    }

    public ParseFailureException(Exception exc) {
        super(exc);
    }
}
