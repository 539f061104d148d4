/*
 * Codec reporting the encoding name "identity" that hands back both stream wrappers unchanged. It
 * is shared through the single INSTANCE field.
 */
package com.belrorix.camerakit.internal;

import java.io.InputStream;
import java.io.OutputStream;

// This is not actually a real compression algorithm.
public final class IdentityEncoding implements CompressionCodec {

  public static final IdentityEncoding INSTANCE = new IdentityEncoding();

  @Override
  public String getMessageEncoding() {
    return "identity";
  }

  @Override
  public OutputStream wrapOutput(WrappedOutputStream os) {
    return os;
  }

  @Override
  public InputStream wrapInput(WrappedInputStream is) {
    return is;
  }
}
