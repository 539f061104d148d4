/*
 * WriteOperation that writes length from the buffer into the destination, which must be an
 * OutputStream. The offset is not used and it returns 0.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamWriteOperation implements WriteOperation {
  @Override
  public final int read(ReadableBuffer readableBuffer, int length, Object destination, int offset) throws IOException {
    readableBuffer.writeTo((OutputStream) destination, length);
    return 0;
  }
}
