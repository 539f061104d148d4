/*
 * IOException raised when writing into a fixed byte array runs out of space, with the
 * IndexOutOfBoundsException as its cause; the second constructor appends a description after a
 * colon.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class CodedOutputStreamException extends IOException {
    public CodedOutputStreamException(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }

    public CodedOutputStreamException(String description, IndexOutOfBoundsException throwable) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(description), throwable);
    }
}
