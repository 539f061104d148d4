package com.belrorix.camerakit.internal;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
   // Returns the internal buffer without copying.
   public final byte[] getBytes() {
      // The buffer can be longer than size(); only the first size() bytes were written.
      return this.buf;
   }
}
